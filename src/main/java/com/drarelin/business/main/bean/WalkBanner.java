/*
 * Data for a reward banner, with setters only: its banner kind, title, description, coin amount as
 * text, and an integer status.
 */
package com.drarelin.business.main.bean;

/**
 * A reward banner: its kind, title, description, coins and state.
 */
public class WalkBanner {
    private String banner;
    private String title;
    private String desc;
    /**
     * The coin amount is kept as the string it was given, not parsed.
     */
    private String coin;
    private int status;

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

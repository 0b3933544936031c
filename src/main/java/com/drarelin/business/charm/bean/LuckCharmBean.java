package com.drarelin.business.charm.bean;

/**
 * The user's luck charm as the server sends it (card_info): the card id (1 to 5), whether it is
 * granted (status 1), the knocks counted towards it and needed for it, and its animation.
 */
public class LuckCharmBean {
    private int id;
    private int status;
    private int now_times;
    private int need_times;
    private String video_url;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public int getNow_times() {
        return now_times;
    }

    public void setNow_times(int now_times) {
        this.now_times = now_times;
    }

    public int getNeed_times() {
        return need_times;
    }

    public String getVideo_url() {
        return video_url;
    }
}

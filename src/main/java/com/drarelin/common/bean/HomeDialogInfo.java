package com.drarelin.common.bean;

/**
 * A popup for the home page: its image, where a tap leads, and how often it shows (popup_type 1
 * always, 2 up to num times a day, 3 once a day).
 */
public class HomeDialogInfo {
    private String id;
    private String img;
    private String jump_url;
    private String popup_type;
    private String num;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getJump_url() {
        return jump_url;
    }

    public String getPopup_type() {
        return popup_type;
    }

    public String getNum() {
        return num;
    }
}

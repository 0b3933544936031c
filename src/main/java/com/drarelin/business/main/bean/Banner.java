package com.drarelin.business.main.bean;

/**
 * A banner: where it leads, and how it opens (open_style 1: an H5 page).
 */
public class Banner {
    private String jump_url;
    private String open_style;

    public String getJump_url() {
        return jump_url;
    }

    public String getOpen_style() {
        return open_style;
    }
}

package com.dorvevex.sdk;

/**
 * Where an own-network ad was clicked (view size, touch down/up points) and the APK URL the click
 * leads to; the URL's click macros are filled from the recorded points.
 */
public class AdClickInfo extends AdSlot {
    private int x;
    private int y;
    private int downX;
    private int downY;
    private int upX;
    private int upY;
    private String url;

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setDownX(int downX) {
        this.downX = downX;
    }

    public void setDownY(int downY) {
        this.downY = downY;
    }

    public void setUpX(int upX) {
        this.upX = upX;
    }

    public void setUpY(int upY) {
        this.upY = upY;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The URL with __WIDTH__, __HEIGHT__, __DOWN_X__/__DOWN_Y__ (the click point when no touch was
     * recorded) and __UP_X__/__UP_Y__ replaced. */
    public String getUrl() {
        if (url == null) {
            return null;
        }
        int dx = downX == 0 && downY == 0 ? x : downX;
        int dy = downX == 0 && downY == 0 ? y : downY;
        return url.replace("__WIDTH__", String.valueOf(width)).replace("__HEIGHT__", String.valueOf(height))
                .replace("__DOWN_X__", String.valueOf(dx)).replace("__DOWN_Y__", String.valueOf(dy))
                .replace("__UP_X__", String.valueOf(upX)).replace("__UP_Y__", String.valueOf(upY));
    }
}

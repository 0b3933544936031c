/*
 * A media bean that adds an int srtRes, a srtUrl string and two boolean flags to MediaBean. Each
 * has a plain getter and setter, and nothing here checks the values or links them to each other.
 */
package com.drarelin.business.music.bean;

public class MusicMedia extends MediaBean {

    private int srtRes;

    private String srtUrl;

    private boolean isCloudCtrRes;

    private boolean isSelected;

    public int getSrtRes() {
        return srtRes;
    }

    public void setSrtRes(int srtRes) {
        this.srtRes = srtRes;
    }

    public String getSrtUrl() {
        return srtUrl;
    }

    public void setSrtUrl(String srtUrl) {
        this.srtUrl = srtUrl;
    }

    public boolean isCloudCtrRes() {
        return isCloudCtrRes;
    }

    public void setCloudCtrRes(boolean cloudCtrRes) {
        isCloudCtrRes = cloudCtrRes;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}

/*
 * Adds an int srtRes, a String srtUrl and a boolean isCloudCtrRes to BaseSound, each with a plain
 * accessor pair.
 */
package com.drarelin.business.setting.bean;

public class MuYuSoundBean extends BaseSound{
    private int srtRes;
    private String  srtUrl;
    private boolean isCloudCtrRes;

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

    /**
     * Unset, this returns false; the setter is named setCloudCtrRes, without the "is".
     */
    public boolean isCloudCtrRes() {
        return isCloudCtrRes;
    }

    public void setCloudCtrRes(boolean cloudCtrRes) {
        isCloudCtrRes = cloudCtrRes;
    }
}

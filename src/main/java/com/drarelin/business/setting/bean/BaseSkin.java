/*
 * Serializable data holder for one skin. It has string, int, boolean and string-array fields, each
 * reached through a plain getter and setter with no checks or side effects.
 */
package com.drarelin.business.setting.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances travel in Bundles and Intent extras. No
 * serialVersionUID is declared, so the runtime derives one from the class shape. Adding or
 * removing fields here or in a subclass changes that id, and older serialized instances then fail
 * to load.
 */
public class BaseSkin implements Serializable {
    /**
     * Until set, String and array fields are null, int fields are 0 and boolean fields are false.
     */
    private String skinId;

    private String skinUrl;

    private int skinType;

    private int skinRes;

    private int status;

    /**
     * online_status is separate from status, and its accessors keep the underscore in their names.
     */
    private int online_status;

    private String videoAsset;

    private int iconRes;

    private String buylink;

    private boolean isUnlock;

    private String resUrl;

    private String iconUrl;


    private String skinPath;

    private String bgPath;

    private String videoPath;

    private boolean isOnlineRes;

    private String ripplePath;

    /**
     * This is the only array field; every other field holds a single value.
     */
    private String[] fallElementPath;

    private boolean isSetOnlineRes;

    private boolean isHaveRipple;

    private int zipRootFileNum;

    public String getSkinId() {
        return skinId;
    }

    public void setSkinId(String skinId) {
        this.skinId = skinId;
    }

    public String getSkinUrl() {
        return skinUrl;
    }

    public void setSkinUrl(String skinUrl) {
        this.skinUrl = skinUrl;
    }

    public int getSkinType() {
        return skinType;
    }

    public void setSkinType(int skinType) {
        this.skinType = skinType;
    }

    public int getSkinRes() {
        return skinRes;
    }

    public void setSkinRes(int skinRes) {
        this.skinRes = skinRes;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOnline_status() {
        return online_status;
    }

    public void setOnline_status(int online_status) {
        this.online_status = online_status;
    }

    public String getVideoAsset() {
        return videoAsset;
    }

    public void setVideoAsset(String videoAsset) {
        this.videoAsset = videoAsset;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    /**
     * The boolean accessors use is/set pairs named after the field without its prefix, so isUnlock
     * is read by isUnlock() and written by setUnlock().
     */
    public boolean isUnlock() {
        return isUnlock;
    }

    public void setUnlock(boolean unlock) {
        isUnlock = unlock;
    }

    public String getBuylink() {
        return buylink;
    }

    public void setBuylink(String buylink) {
        this.buylink = buylink;
    }

    public String getResUrl() {
        return resUrl;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getSkinPath() {
        return skinPath;
    }

    public void setSkinPath(String skinPath) {
        this.skinPath = skinPath;
    }


    public String getBgPath() {
        return bgPath;
    }

    public void setBgPath(String bgPath) {
        this.bgPath = bgPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }


    public boolean isOnlineRes() {
        return isOnlineRes;
    }

    public void setOnlineRes(boolean onlineRes) {
        isOnlineRes = onlineRes;
    }

    public String getRipplePath() {
        return ripplePath;
    }

    public void setRipplePath(String ripplePath) {
        this.ripplePath = ripplePath;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to its elements change this
     * object.
     */
    public String[] getFallElementPath() {
        return fallElementPath;
    }

    /**
     * Stores the caller's array reference, not a copy; later edits to that array show up here.
     */
    public void setFallElementPath(String[] fallElementPath) {
        this.fallElementPath = fallElementPath;
    }
    public boolean isSetOnlineRes() {
        return isSetOnlineRes;
    }

    /**
     * The field is isSetOnlineRes, so its setter reads as setSetOnlineRes.
     */
    public void setSetOnlineRes(boolean setOnlineRes) {
        isSetOnlineRes = setOnlineRes;
    }

    public boolean isHaveRipple() {
        return isHaveRipple;
    }

    public void setHaveRipple(boolean haveRipple) {
        isHaveRipple = haveRipple;
    }

    public int getZipRootFileNum() {
        return zipRootFileNum;
    }

    public void setZipRootFileNum(int zipRootFileNum) {
        this.zipRootFileNum = zipRootFileNum;
    }
}

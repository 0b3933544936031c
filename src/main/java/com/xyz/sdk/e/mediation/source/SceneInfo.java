package com.xyz.sdk.e.mediation.source;

import java.util.HashMap;
import java.util.Map;

/**
 * What the host asks for in one load: the slot type (its config on the ad service), the page
 * (pgtype), the ad size, the time-outs and the cache wishes, plus free extra parameters.
 */
public class SceneInfo {
    private final String slotType;
    private final String pgtype;
    private final Map<String, String> extras = new HashMap<>();
    private int slotWidth;
    private int slotHeight;
    private int orientation;
    /** Seconds the host waits for a material. */
    private float timeOut;
    /** Milliseconds a roll waits for the bidding sources, from the slot config. */
    private long overTime;
    private int preloadMinNum;
    private boolean autoCache;
    private boolean useCacheFirst;
    private boolean preload;
    private boolean appPreload;
    private boolean splashWait;

    public SceneInfo(String slotType, String pgtype) {
        this.slotType = slotType;
        this.pgtype = pgtype;
    }

    public String getSlotType() {
        return slotType;
    }

    public String getPgtype() {
        return pgtype;
    }

    public void addExtraParameter(String key, String value) {
        extras.put(key, value);
    }

    public String getExtraParameter(String key) {
        return extras.get(key);
    }

    public int getSlotWidth() {
        return slotWidth;
    }

    public void setSlotWidth(int slotWidth) {
        this.slotWidth = slotWidth;
    }

    public int getSlotHeight() {
        return slotHeight;
    }

    public void setSlotHeight(int slotHeight) {
        this.slotHeight = slotHeight;
    }

    public int getOrientation() {
        return orientation;
    }

    public float getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(float timeOut) {
        this.timeOut = timeOut;
    }

    public long getOverTime() {
        return overTime;
    }

    public void setOverTime(long overTime) {
        this.overTime = overTime;
    }

    public int getPreloadMinNum() {
        return preloadMinNum;
    }

    public boolean isAutoCache() {
        return autoCache;
    }

    public boolean isUseCacheFirst() {
        return useCacheFirst;
    }

    public boolean isPreload() {
        return preload;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    public void setAppPreload(boolean appPreload) {
        this.appPreload = appPreload;
    }

    public boolean isSplashWait() {
        return splashWait;
    }
}

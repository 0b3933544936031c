package com.mbridge.msdk.out;

import android.app.Activity;

/** Stand-in for Mintegral's splash handler: keeps the settings; a preload fetches nothing (no ad service). */
public class MBSplashHandler {
    private final String unitId;
    private long loadTimeOut;
    private MBSplashLoadListener listener;

    public MBSplashHandler(Activity activity, String placementId, String unitId) {
        this.unitId = unitId;
    }

    public void setLoadTimeOut(long seconds) {
        this.loadTimeOut = seconds;
    }

    public void setSplashLoadListener(MBSplashLoadListener listener) {
        this.listener = listener;
    }

    public void preLoad() {
    }
}

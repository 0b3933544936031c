package com.bykv.vk.openvk;

import android.content.Context;

/** Stand-in for the Pangle (CSJ) SDK entry: keeps the app's config and hands out the ad manager. */
public class TTVfSdk {
    private static final TTVfManager MANAGER = new TTVfManager();
    private static TTVfConfig config;

    public static TTVfManager getVfManager() {
        return MANAGER;
    }

    /** Takes the app's config; the stand-in needs nothing else to start. */
    public static void init(Context context, TTVfConfig vfConfig, InitCallback callback) {
        config = vfConfig;
        if (callback != null) {
            callback.success();
        }
    }

    /** The answer of init. */
    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }
}

package com.huawei.openalliance.ad.inter;

import android.content.Context;

/**
 * Stand-in for Huawei Ads' (PPS) SDK entry: the SDK's log and whether it may use the user's info,
 * which change nothing here.
 */
public final class HiAd {
    private static HiAd instance;

    private HiAd() {
    }

    public static synchronized HiAd getInstance(Context context) {
        if (instance == null) {
            instance = new HiAd();
        }
        return instance;
    }

    public void initLog(boolean enable, int level) {
    }

    public void enableUserInfo(boolean enable) {
    }
}

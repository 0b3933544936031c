package com.huawei.openalliance.ad.inter;

import android.content.Context;

/** Stand-in for Huawei Ads' (PPS) SDK entry: whether the SDK may use the user's info. */
public final class HiAd {
    private static HiAd instance;
    private boolean userInfoEnabled;

    private HiAd() {
    }

    public static synchronized HiAd getInstance(Context context) {
        if (instance == null) {
            instance = new HiAd();
        }
        return instance;
    }

    public void enableUserInfo(boolean enable) {
        userInfoEnabled = enable;
    }
}

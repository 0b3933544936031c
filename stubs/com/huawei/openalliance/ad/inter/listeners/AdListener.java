package com.huawei.openalliance.ad.inter.listeners;

/** Stand-in for Huawei Ads' splash and banner load listener. */
public interface AdListener {
    void onAdLoaded();

    void onAdFailed(int errorCode);
}

package com.huawei.openalliance.ad.inter.listeners;

/** Stand-in for Huawei Ads' interstitial listener. */
public interface InterstitialAdListener {
    default void onAdLoaded() {
    }

    default void onAdFailed(int errorCode) {
    }
}

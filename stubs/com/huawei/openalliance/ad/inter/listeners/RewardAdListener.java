package com.huawei.openalliance.ad.inter.listeners;

/** Stand-in for Huawei Ads' reward-ad load listener. */
public interface RewardAdListener {
    default void onAdsLoaded(String[] adIds) {
    }

    default void onAdFailed(int errorCode) {
    }
}

package com.meishu.sdk.core.ad.reward;

/** Stand-in for Meishu's reward-video listener. */
public interface RewardVideoAdListener {
    default void onAdLoaded() {
    }

    default void onAdError() {
    }
}

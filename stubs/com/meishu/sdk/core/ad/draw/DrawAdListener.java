package com.meishu.sdk.core.ad.draw;

/** Stand-in for Meishu's draw-video ad listener. */
public interface DrawAdListener {
    default void onAdLoaded() {
    }

    default void onAdError() {
    }
}

package com.mbridge.msdk.interstitialvideo.out;

import com.mbridge.msdk.out.MBridgeIds;

/** Stand-in for Mintegral's interstitial video listener. */
public interface InterstitialVideoListener {
    default void onVideoLoadSuccess(MBridgeIds ids) {
    }

    default void onVideoLoadFail(MBridgeIds ids, String message) {
    }
}

package com.mbridge.msdk.out;

import java.util.List;

/** Stand-in for Mintegral's native listeners. */
public class NativeListener {
    /** Answer of a native load and the click of a registered view. */
    public interface NativeAdListener {
        default void onAdLoaded(List<Campaign> campaigns, int template) {
        }

        default void onAdLoadError(String message) {
        }

        default void onAdClick(Campaign campaign) {
        }
    }

    /** Tracking of the ad's landing (none in the stand-in). */
    public interface NativeTrackingListener {
    }
}

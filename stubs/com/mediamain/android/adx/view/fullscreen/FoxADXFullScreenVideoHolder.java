package com.mediamain.android.adx.view.fullscreen;

/** Stand-in for Tuia/Fox's full-screen video ad holder. */
public interface FoxADXFullScreenVideoHolder {
    /** The answer of a load. */
    interface LoadAdListener {
        default void onAdLoaded(long posId) {
        }

        default void onError(String message) {
        }
    }
}

package com.jd.ad.sdk.imp;

/** Stand-in for JD ads' listener of a load. */
public interface JadListener {
    default void onAdLoadSuccess() {
    }

    default void onAdLoadFailed(int code, String message) {
    }
}

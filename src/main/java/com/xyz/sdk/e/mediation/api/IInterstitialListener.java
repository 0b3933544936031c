package com.xyz.sdk.e.mediation.api;

/** The host's listener of a shown interstitial. */
public interface IInterstitialListener {
    void onAdShow();

    void onAdClick();

    void onAdClose();

    default void onAdSkip() {
    }
}

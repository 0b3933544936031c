package com.xyz.sdk.e.mediation.api;

import com.xyz.sdk.e.mediation.source.ISplashMaterial;

/** What a splash load tells the host: the ad shown, its end (skip, dismiss), or none. */
public interface ISplashCallback {
    void onReward();

    void onCoinRange(String coinRange);

    void onAdPresent(ISplashMaterial material);

    void onError();

    void onAdClick();

    void onAdSkip();

    void onAdDismiss();

    void onTimeout();
}

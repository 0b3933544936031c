package com.xyz.sdk.e.mediation.source;

/** A self-rendered interstitial: a native material the host renders in its own dialog. */
public interface ISRInterstitialMaterial extends IEmbeddedMaterial {
}

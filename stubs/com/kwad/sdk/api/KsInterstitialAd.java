package com.kwad.sdk.api;

/** Stand-in for the Kuaishou SDK's interstitial ad. */
public interface KsInterstitialAd {
    boolean isVideo();
}

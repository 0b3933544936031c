package com.xyz.sdk.e.mediation.api;

/** An ad the mediation layer hands to the host (feed, banner, interstitial, reward, ...). */
public interface IMaterial {
}

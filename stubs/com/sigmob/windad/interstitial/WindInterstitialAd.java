package com.sigmob.windad.interstitial;

import android.app.Activity;

import java.util.HashMap;

import adstandin.StandInAdView;

/** Stand-in for Sigmob's interstitial: show opens one plain ad as a dialog over the activity. */
public class WindInterstitialAd {
    private final String placementId;

    public WindInterstitialAd(String placementId) {
        this.placementId = placementId;
    }

    public void show(Activity activity, HashMap<String, String> options) {
        StandInAdView.showDialog(activity, "Sigmob interstitial " + placementId, null);
    }
}

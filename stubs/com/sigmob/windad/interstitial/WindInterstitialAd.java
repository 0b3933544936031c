package com.sigmob.windad.interstitial;

import android.app.Activity;
import android.app.Dialog;

import java.util.HashMap;

import adstandin.StandInAdView;

/** Stand-in for Sigmob's interstitial: show opens one plain ad as a dialog over the activity. */
public class WindInterstitialAd {
    private final String placementId;

    public WindInterstitialAd(String placementId) {
        this.placementId = placementId;
    }

    public void show(Activity activity, HashMap<String, String> options) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(StandInAdView.create(activity, "Sigmob interstitial " + placementId, null));
        dialog.show();
    }
}

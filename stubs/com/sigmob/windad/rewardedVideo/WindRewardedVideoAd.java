package com.sigmob.windad.rewardedVideo;

import android.app.Activity;

import java.util.HashMap;

import adstandin.StandInAdView;

/** Stand-in for Sigmob's reward video: show opens one plain ad as a dialog over the activity. */
public class WindRewardedVideoAd {
    private final String placementId;

    public WindRewardedVideoAd(String placementId) {
        this.placementId = placementId;
    }

    public void show(Activity activity, HashMap<String, String> options) {
        StandInAdView.showDialog(activity, "Sigmob reward video " + placementId, null);
    }
}

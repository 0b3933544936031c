package com.sigmob.windad.rewardedVideo;

import android.app.Activity;
import android.app.Dialog;

import java.util.HashMap;

import adstandin.StandInAdView;

/** Stand-in for Sigmob's reward video: show opens one plain ad as a dialog over the activity. */
public class WindRewardedVideoAd {
    private final String placementId;

    public WindRewardedVideoAd(String placementId) {
        this.placementId = placementId;
    }

    public void show(Activity activity, HashMap<String, String> options) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(StandInAdView.create(activity, "Sigmob reward video " + placementId, null));
        dialog.show();
    }
}

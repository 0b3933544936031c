/*
 * Shows one dialog ad for the code id; prices are empty strings and notifications do nothing.
 */
package com.voguetool.sdk.client;

import android.app.Activity;

import adstandin.StandInAdView;

/** Stand-in for voguetool's loaded ad: shows one plain ad as a dialog; no price. */
public class AdController {
    private final Activity activity;
    private final String codeId;

    public AdController(Activity activity, String codeId) {
        this.activity = activity;
        this.codeId = codeId;
    }

    public void showAd() {
        StandInAdView.showDialog(activity, "voguetool ad " + codeId, null);
    }

    public String getECPM() {
        return "";
    }

    public String getECPMLevel() {
        return "";
    }

    public void sendWinNotification(String price) {
    }

    public void sendLossNotification(String price, int reason, String winAdnId) {
    }
}

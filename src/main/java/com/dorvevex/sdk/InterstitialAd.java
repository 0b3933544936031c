/*
 * Wraps the parsed ad in an AdItem once, at construction. Each show call builds a new
 * InterstitialAdDialog over the given activity and forwards its click, show and close events
 * one-to-one to the dispatcher listener.
 */
package com.dorvevex.sdk;

import android.app.Activity;

import unnamed.AdEventDispatcher;
import unnamed.JsonAdInfo;
import unnamed.AdItem;
import unnamed.InterstitialAdDialog;

/** An own-network interstitial ad: shown over an activity as the ad's card in a dialog. */
public class InterstitialAd {
    private final AdItem ad;

    public InterstitialAd(JsonAdInfo info) {
        ad = new AdItem(info);
    }

    public boolean isDownload() {
        return ad.isDownloadAd();
    }

    /**
     * The listener is called with no null check, so it must be non-null before the dialog raises
     * any event.
     */
    public void show(Activity activity, final AdEventDispatcher.Listener listener) {
        new InterstitialAdDialog(activity, ad, new AdDialog.Listener() {
            @Override
            public void onClick() {
                listener.onClick();
            }

            @Override
            public void onShow() {
                listener.onShow();
            }

            @Override
            public void onClose() {
                listener.onClose();
            }
        }).show();
    }
}

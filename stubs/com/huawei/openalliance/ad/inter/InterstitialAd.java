/*
 * loadAd answers on the main thread with failure 204 for an empty ad id, else loaded; no listener,
 * no answer.
 */
package com.huawei.openalliance.ad.inter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.openalliance.ad.inter.listeners.InterstitialAdListener;

/** Stand-in for Huawei Ads' interstitial: a load answers one ad for an ad id (none without). */
public class InterstitialAd {
    private String adId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (TextUtils.isEmpty(adId)) {
                    listener.onAdFailed(204);
                } else {
                    listener.onAdLoaded();
                }
            }
        });
    }
}

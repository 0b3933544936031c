package com.tencent.klevin.ads.ad;

import adstandin.StandInLoad;

/** Stand-in for Klevin's splash ad: a load answers one ad for a position id above 0. */
public class SplashAd {
    SplashAd() {
    }

    public static void load(SplashAdRequest request, final SplashAdLoadListener listener) {
        final long posId = request.posId;
        StandInLoad.answer(posId > 0 ? String.valueOf(posId) : null, new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdLoaded(new SplashAd());
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdLoadError(-1, "no ad for position " + posId);
            }
        });
    }

    /** The answer of a load. */
    public interface SplashAdLoadListener {
        default void onSplashAdLoaded(SplashAd ad) {
        }

        default void onAdLoadError(int code, String message) {
        }
    }
}

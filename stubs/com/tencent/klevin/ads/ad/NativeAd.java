package com.tencent.klevin.ads.ad;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for Klevin's native ad: a load answers the ads asked for, for a position id above 0. */
public class NativeAd {
    NativeAd() {
    }

    public static void load(final NativeAdRequest request, final NativeAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (request.posId <= 0) {
                    listener.onAdLoadError(-1, "no ad for position " + request.posId);
                    return;
                }
                java.util.List<NativeAd> ads = new java.util.ArrayList<>();
                for (int i = 0; i < request.adCount; i++) {
                    ads.add(new NativeAd());
                }
                listener.onAdLoaded(ads);
            }
        });
    }

    /** The answer of a load. */
    public interface NativeAdLoadListener {
        default void onAdLoaded(java.util.List<NativeAd> ads) {
        }

        default void onAdLoadError(int code, String message) {
        }
    }
}

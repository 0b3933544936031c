/*
 * Both loads answer on the main thread through answer: a failure for an empty or null slot id,
 * otherwise success with the ad made before posting.
 */
package com.umeng.union;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.union.api.UMAdConfig;
import com.umeng.union.api.UMUnionApi;

/**
 * Stand-in for Umeng union's ad SDK: each load answers one plain ad for the slot id (a failure
 * for an empty id) on the main thread.
 */
public final class UMUnionSdk {
    private static final UMUnionApi API = new UMUnionApi() {
        @Override
        public void loadInterstitialAd(Activity activity, final UMAdConfig config, final AdLoadListener<AdDisplay> listener) {
            answer(config, listener, AdType.INTERSTITIAL, new AdDisplay() {
            });
        }

        @Override
        public void loadFeedAd(UMAdConfig config, AdLoadListener<UMNativeAD> listener) {
            answer(config, listener, AdType.FEED, new UMNativeAD(config.getSlotId()));
        }
    };

    private UMUnionSdk() {
    }

    public static UMUnionApi getApi() {
        return API;
    }

    private static <T> void answer(final UMAdConfig config, final UMUnionApi.AdLoadListener<T> listener,
                                   final UMUnionApi.AdType type, final T ad) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(config.getSlotId())) {
                    listener.onFailure(type, "no ad for an empty slot id");
                } else {
                    listener.onSuccess(type, ad);
                }
            }
        });
    }
}

package com.umeng.union.api;

import android.app.Activity;

import com.umeng.union.UMNativeAD;

/** Stand-in for Umeng union's ad API. */
public interface UMUnionApi {
    void loadInterstitialAd(Activity activity, UMAdConfig config, AdLoadListener<AdDisplay> listener);

    void loadFeedAd(UMAdConfig config, AdLoadListener<UMNativeAD> listener);

    /** The answer of a load. */
    interface AdLoadListener<T> {
        default void onSuccess(AdType type, T ad) {
        }

        default void onFailure(AdType type, String message) {
        }
    }

    enum AdType {
        INTERSTITIAL, FEED
    }

    /** A loaded ad that shows itself. */
    interface AdDisplay {
    }
}

package com.dorvevex.sdk;

import java.util.List;

/**
 * The load listeners of the own network: each hears an error (code, message) or the loaded ads.
 */
public final class LoadListeners {
    /** Native ads. */
    public interface NativeAdListener {
        void onError(int code, String message);

        void onAdsLoaded(List<NativeAdData> ads);
    }

    /** A banner. */
    public abstract static class BannerAdListener {
        public abstract void onError(int code, String message);

        public abstract void onAdLoaded(BannerAdData banner);
    }

    /** A reward video. */
    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onAdLoaded(RewardVideoAd ad);
    }

    /** An interstitial. */
    public abstract static class InterstitialAdListener {
        public abstract void onError(int code, String message);

        public abstract void onAdLoaded(InterstitialAd ad);
    }
}

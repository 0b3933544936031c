package com.dorvevex.sdk;

import com.xyz.sdk.e.biz.config.ILinksProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.JsonAdInfo;
import unnamed.AdItem;
import unnamed.AdResponseParser;
import unnamed.HttpCallback;
import unnamed.HttpClient;
import unnamed.ProxyAdView;
import unnamed.RequestParamBuilder;

/**
 * The own network's ad loader: getInstance() is the one instance, getAdManager() its ad manager; a
 * load asks the material endpoint ({@link ILinksProvider#hzRequestUrl}) with the parameters
 * {@link RequestParamBuilder} builds and answers the listener on the main thread with the ads, or
 * with an error.
 */
public class AdSdk {
    /** The endpoint answered, but with no ad. */
    public static final int ERROR_NO_AD = 204;
    /** The request failed or its answer could not be read. */
    public static final int ERROR_REQUEST = 1001;

    private static final AdSdk INSTANCE = new AdSdk();

    public static AdSdk getInstance() {
        return INSTANCE;
    }

    public AdSdk getAdManager() {
        return this;
    }

    /** Native ads. */
    public void loadNativeAd(AdRequest request, final LoadListeners.NativeAdListener listener) {
        load(request, new Answer() {
            @Override
            void onAds(List<JsonAdInfo> ads) {
                List<NativeAdData> out = new ArrayList<>();
                for (JsonAdInfo ad : ads) {
                    out.add(new AdItem(ad));
                }
                listener.onAdsLoaded(out);
            }

            @Override
            void onError(int code, String message) {
                listener.onError(code, message);
            }
        });
    }

    /** A banner: the first ad, in its own view. */
    public void loadBannerAd(AdRequest request, final LoadListeners.BannerAdListener listener) {
        load(request, new Answer() {
            @Override
            void onAds(List<JsonAdInfo> ads) {
                listener.onAdLoaded(new ProxyAdView(ads.get(0)));
            }

            @Override
            void onError(int code, String message) {
                listener.onError(code, message);
            }
        });
    }

    /** An interstitial: the first ad. */
    public void loadInterstitialAd(AdRequest request, final LoadListeners.InterstitialAdListener listener) {
        load(request, new Answer() {
            @Override
            void onAds(List<JsonAdInfo> ads) {
                listener.onAdLoaded(new InterstitialAd(ads.get(0)));
            }

            @Override
            void onError(int code, String message) {
                listener.onError(code, message);
            }
        });
    }

    /** A reward video: the first ad that has a video. */
    public void loadRewardVideoAd(AdRequest request, final LoadListeners.RewardVideoAdListener listener) {
        load(request, new Answer() {
            @Override
            void onAds(List<JsonAdInfo> ads) {
                for (JsonAdInfo ad : ads) {
                    if (!android.text.TextUtils.isEmpty(ad.getVideoUrl())) {
                        listener.onAdLoaded(new RewardVideoAd(ad));
                        return;
                    }
                }
                onError(ERROR_NO_AD, "no video ad");
            }

            @Override
            void onError(int code, String message) {
                listener.onError(code, message);
            }
        });
    }

    private abstract static class Answer {
        abstract void onAds(List<JsonAdInfo> ads);

        abstract void onError(int code, String message);
    }

    private void load(AdRequest request, final Answer answer) {
        RequestParamBuilder builder = new RequestParamBuilder(request.adRequestParams());
        Map<String, String> params = builder.buildParams();
        params.putAll(request.params);
        HttpClient.request(builder.getRequestUrl(), params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                List<JsonAdInfo> ads;
                try {
                    ads = AdResponseParser.parse(response).getItems();
                } catch (Exception e) {
                    answer.onError(ERROR_REQUEST, String.valueOf(e.getMessage()));
                    return;
                }
                if (ads == null || ads.isEmpty()) {
                    answer.onError(ERROR_NO_AD, "no ad");
                } else {
                    answer.onAds(ads);
                }
            }

            @Override
            public void onFailure(String errMsg) {
                answer.onError(ERROR_REQUEST, errMsg);
            }
        });
    }
}

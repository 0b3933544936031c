package com.huawei.openalliance.ad.inter.listeners;

import com.huawei.openalliance.ad.inter.data.INativeAd;

import java.util.List;
import java.util.Map;

/** Stand-in for Huawei Ads' native-ad load listener: the ads by ad id, or an error code. */
public interface NativeAdListener {
    void onAdsLoaded(Map<String, List<INativeAd>> ads);

    void onAdFailed(int errorCode);
}

/*
 * Keeps only the first ad id; a load hands StandInLoad a success giving one ad titled "Feed " plus
 * the id, and a failure 204.
 */
package com.huawei.openalliance.ad.inter;

import android.content.Context;

import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;

import java.util.Collections;

import adstandin.StandInLoad;

/** Stand-in for Huawei Ads' native (feed) ad loader: a load answers one plain ad for its first ad id (none without). */
public class NativeAdLoader {
    private final String adId;
    private NativeAdListener listener;

    public NativeAdLoader(Context context, String[] adIds) {
        adId = adIds == null || adIds.length == 0 ? null : adIds[0];
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAds(int deviceType, boolean test) {
        StandInLoad.answer(adId, new Runnable() {
            @Override
            public void run() {
                listener.onAdsLoaded(Collections.singletonMap(adId, Collections.singletonList(new INativeAd() {
                    @Override
                    public String getTitle() {
                        return "Feed " + adId;
                    }

                    @Override
                    public String getDescription() {
                        return "";
                    }
                })));
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed(204);
            }
        });
    }
}

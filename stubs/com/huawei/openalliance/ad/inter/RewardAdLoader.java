/*
 * On the main thread, loadAds returns the given ids, or failure 204 if the first is missing.
 */
package com.huawei.openalliance.ad.inter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;

/** Stand-in for Huawei Ads' reward-ad loader: a load answers one ad per ad id (none without ids). */
public class RewardAdLoader {
    private final String[] adIds;
    private RewardAdListener listener;

    public RewardAdLoader(Context context, String[] adIds) {
        this.adIds = adIds;
    }

    public void setListener(RewardAdListener listener) {
        this.listener = listener;
    }

    public void loadAds(int deviceType, boolean test) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (adIds == null || adIds.length == 0 || adIds[0] == null) {
                    listener.onAdFailed(204);
                } else {
                    listener.onAdsLoaded(adIds);
                }
            }
        });
    }
}

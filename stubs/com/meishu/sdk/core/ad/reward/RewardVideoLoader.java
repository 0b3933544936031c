package com.meishu.sdk.core.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/** Stand-in for Meishu's reward-video loader: a load answers one ad for a position id. */
public class RewardVideoLoader {
    private final String posId;
    private final RewardVideoAdListener listener;

    public RewardVideoLoader(Activity activity, String posId, RewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onAdError();
                } else {
                    listener.onAdLoaded();
                }
            }
        });
    }
}

package com.meishu.sdk.core.ad.reward;

import android.app.Activity;

import adstandin.StandInLoad;

/** Stand-in for Meishu's reward-video loader: a load answers one ad for a position id. */
public class RewardVideoLoader {
    private final String posId;
    private final RewardVideoAdListener listener;

    public RewardVideoLoader(Activity activity, String posId, RewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        StandInLoad.answer(posId, listener::onAdLoaded, listener::onAdError);
    }
}

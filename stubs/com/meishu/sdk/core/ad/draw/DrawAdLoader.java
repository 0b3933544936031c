package com.meishu.sdk.core.ad.draw;

import android.app.Activity;

import adstandin.StandInLoad;

/** Stand-in for Meishu's draw-video loader: a load answers one ad for a position id. */
public class DrawAdLoader {
    private final String posId;
    private final DrawAdListener listener;

    public DrawAdLoader(Activity activity, String posId, DrawAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        StandInLoad.answer(posId, listener::onAdLoaded, listener::onAdError);
    }
}

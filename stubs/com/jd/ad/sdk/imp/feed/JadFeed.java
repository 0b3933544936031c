package com.jd.ad.sdk.imp.feed;

import android.content.Context;

import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.work.JadPlacementParams;

import adstandin.StandInLoad;

/** Stand-in for JD ads' feed ad: a load answers success for a placement id, failure without one. */
public class JadFeed {
    private final JadPlacementParams params;
    private final JadListener listener;

    public JadFeed(Context context, JadPlacementParams params, JadListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        StandInLoad.answer(params.placementId, listener::onAdLoadSuccess,
                () -> listener.onAdLoadFailed(-1, "no ad for an empty placement id"));
    }
}

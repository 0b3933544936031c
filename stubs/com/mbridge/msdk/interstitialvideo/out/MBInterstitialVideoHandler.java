/*
 * Ignores the context and placement id, and before a listener is set, load answers reach an empty
 * default listener.
 */
package com.mbridge.msdk.interstitialvideo.out;

import android.content.Context;

import com.mbridge.msdk.out.MBridgeIds;

import adstandin.StandInLoad;

/** Stand-in for Mintegral's interstitial video: a load answers one ad for the unit id (none for an empty id). */
public class MBInterstitialVideoHandler {
    private final MBridgeIds ids;
    private InterstitialVideoListener listener = new InterstitialVideoListener() {
    };

    public MBInterstitialVideoHandler(Context context, String placementId, String unitId) {
        this.ids = new MBridgeIds(unitId);
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        StandInLoad.answer(ids.unitId, new Runnable() {
            @Override
            public void run() {
                listener.onVideoLoadSuccess(ids);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onVideoLoadFail(ids, "no ad for an empty unit id");
            }
        });
    }
}

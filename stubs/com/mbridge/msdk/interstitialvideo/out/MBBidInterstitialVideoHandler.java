package com.mbridge.msdk.interstitialvideo.out;

import android.content.Context;

/** Stand-in for Mintegral's interstitial video of a won bid: loads like the plain one. */
public class MBBidInterstitialVideoHandler extends MBInterstitialVideoHandler {
    public MBBidInterstitialVideoHandler(Context context, String placementId, String unitId) {
        super(context, placementId, unitId);
    }

    public void loadFromBid(String bidToken) {
        load();
    }
}

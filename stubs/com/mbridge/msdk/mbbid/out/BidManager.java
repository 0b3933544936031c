/*
 * Success hands over a token of "bid-" plus the unit id, and answers that come before a listener
 * is set are dropped.
 */
package com.mbridge.msdk.mbbid.out;

import adstandin.StandInLoad;

/** Stand-in for Mintegral's bidding: a bid for a unit id wins with a token (fails for an empty id). */
public class BidManager {
    private final String unitId;
    private BidListennning listener = new BidListennning() {
    };

    public BidManager(String placementId, String unitId) {
        this.unitId = unitId;
    }

    public BidManager(AdvancedNativeBidRequestParams params) {
        this(null, params.unitId);
    }

    public BidManager(SplashBidRequestParams params) {
        this(params.placementId, params.unitId);
    }

    public void setBidListener(BidListennning listener) {
        this.listener = listener;
    }

    public void bid() {
        StandInLoad.answer(unitId, new Runnable() {
            @Override
            public void run() {
                listener.onSuccessed(new BidResponsed("bid-" + unitId));
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onFailed("no bid for an empty unit id");
            }
        });
    }
}

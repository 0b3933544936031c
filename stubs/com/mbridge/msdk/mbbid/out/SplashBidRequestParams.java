package com.mbridge.msdk.mbbid.out;

/** Stand-in for Mintegral's bid request of a splash ad. */
public class SplashBidRequestParams {
    final String placementId;
    final String unitId;

    public SplashBidRequestParams(String placementId, String unitId, boolean canSkip, int orientation, int width, int height) {
        this.placementId = placementId;
        this.unitId = unitId;
    }
}

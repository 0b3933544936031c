package com.mbridge.msdk.mbbid.out;

/** Stand-in for Mintegral's bid request of a native advanced ad. */
public class AdvancedNativeBidRequestParams {
    final String unitId;

    public AdvancedNativeBidRequestParams(int placementId, String unitId, int width, int height) {
        this.unitId = unitId;
    }
}

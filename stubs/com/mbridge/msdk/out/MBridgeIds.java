package com.mbridge.msdk.out;

/** Stand-in for Mintegral's ids of an ad unit. */
public class MBridgeIds {
    public final String unitId;

    public MBridgeIds(String unitId) {
        this.unitId = unitId;
    }
}

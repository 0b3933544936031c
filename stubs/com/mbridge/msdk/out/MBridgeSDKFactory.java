package com.mbridge.msdk.out;

import com.mbridge.msdk.MBridgeSDK;

/** Stand-in for Mintegral's SDK factory: one SDK per process. */
public class MBridgeSDKFactory {
    private static final MBridgeSDK SDK = new MBridgeSDK();

    public static MBridgeSDK getMBridgeSDK() {
        return SDK;
    }
}

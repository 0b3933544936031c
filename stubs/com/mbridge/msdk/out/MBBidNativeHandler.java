package com.mbridge.msdk.out;

import android.content.Context;

import java.util.Map;

/** Stand-in for Mintegral's native loader of a won bid: loads like the plain loader. */
public class MBBidNativeHandler extends MBNativeHandler {
    public MBBidNativeHandler(Map<String, Object> properties, Context context) {
        super(properties, context);
    }

    public void bidLoad(String bidToken) {
        load();
    }
}

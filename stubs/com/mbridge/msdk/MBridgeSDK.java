package com.mbridge.msdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Mintegral SDK: init takes the app's id and key (the stand-in needs nothing more to start). */
public class MBridgeSDK {
    private Map<String, String> configuration;

    /** The init configuration of an app id and key. */
    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    public void init(Map<String, String> configuration, Context context) {
        this.configuration = configuration;
    }
}

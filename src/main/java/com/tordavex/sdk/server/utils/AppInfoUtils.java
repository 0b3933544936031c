package com.tordavex.sdk.server.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AppInfo;

/** The app facts the patch server is asked with, and the parsing of its config answer. */
public class AppInfoUtils {
    /** The app's version name. */
    public static String getAppVersion(Context context) {
        return AppInfo.getVersionName();
    }

    /** The app is known to the patch server by its package name. */
    public static String getAppKey(Context context) {
        return context.getPackageName();
    }

    /** The config answer's "data" object as a map; empty when it is missing or not JSON. */
    public static Map<String, String> parseDynamicConfig(String content) {
        Map<String, String> config = new HashMap<>();
        try {
            JSONObject data = new JSONObject(content).optJSONObject("data");
            if (data != null) {
                for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    config.put(key, data.optString(key));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }
}

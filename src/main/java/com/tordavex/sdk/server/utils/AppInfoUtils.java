package com.tordavex.sdk.server.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/** The app facts the patch server is asked with, and the parsing of its config answer. */
public class AppInfoUtils {
    /** The version name; null when the package cannot be read. */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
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

package com.tordavex.sdk.util;

import android.content.Context;

/** Network facts the patch server is told. */
public class NetworkUtils {
    public static boolean isWifi(Context context) {
        return unnamed.NetworkUtils.isWifiConnected(context);
    }
}

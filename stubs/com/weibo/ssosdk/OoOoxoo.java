package com.weibo.ssosdk;

import android.content.Context;

/**
 * Stand-in for the Weibo SSO SDK's device-id store: keeps the ids the app hands it, by vendor
 * and kind (in the "weibo_sso_ids" preferences).
 */
public class OoOoxoo {
    public static void OoOoxoo(Context context, String vendor, String kind, String value) {
        context.getSharedPreferences("weibo_sso_ids", Context.MODE_PRIVATE).edit()
                .putString(vendor + "_" + kind, value).apply();
    }
}

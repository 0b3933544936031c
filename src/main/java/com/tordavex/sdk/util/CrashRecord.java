package com.tordavex.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/** How often the app crashed with the current patch, kept in the "patch_crash_record" preferences. */
public class CrashRecord {
    private static final String PREFS = "patch_crash_record";
    private static final CrashRecord INSTANCE = new CrashRecord();

    public static CrashRecord getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public Integer getCrashCount() {
        return prefs().getInt("crash_count", 0);
    }

    /** The patch version the server last answered (recorded by ServerRequester). */
    public Integer getPatchVersion() {
        return AppContext.getContext().getSharedPreferences("patch_server_config", Context.MODE_PRIVATE)
                .getInt("patch_version", 0);
    }

    public void resetCrashCount() {
        prefs().edit().putInt("crash_count", 0).apply();
    }

    public boolean clear(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().commit();
    }
}

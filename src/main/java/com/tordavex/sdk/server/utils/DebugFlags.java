package com.tordavex.sdk.server.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/** Whether the app is a debuggable build; such a build checks for patches on every call. */
public class DebugFlags {
    private final boolean debug;

    private DebugFlags(Context context) {
        debug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static DebugFlags getInstance(Context context) {
        return new DebugFlags(context);
    }

    public boolean isDebug() {
        return debug;
    }
}

package com.dorvevex.sdk.utils;

import android.os.Build;
import android.os.SystemClock;

/**
 * Marks of the device's system the ad requests send. The code shows no formula: the boot mark is
 * the boot time (in seconds), the update mark the build time of the installed system.
 */
public final class SystemMarker {
    private SystemMarker() {
    }

    public static String getBootMark() {
        return String.valueOf((System.currentTimeMillis() - SystemClock.elapsedRealtime()) / 1000);
    }

    public static String getUpdateMark() {
        return String.valueOf(Build.TIME);
    }
}

package com.xyz.sdk.e.utils;

import android.content.Context;

/** System file readings. */
public interface IFileUtils {
    /** The value of a /proc/meminfo field (in kB, e.g. "MemTotal"), or null when unreadable. */
    String getTotalMemory(Context context, String field);
}

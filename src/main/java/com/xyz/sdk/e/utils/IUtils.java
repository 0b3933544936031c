package com.xyz.sdk.e.utils;

import android.app.Activity;

/** Activity checks. */
public interface IUtils {
    /** Whether the activity can still show something: not finishing, not destroyed. */
    boolean isActivityAlive(Activity activity);
}

/*
 * Declares conversions between dp and px, plus the screen width, each taking a Context.
 */
package com.xyz.sdk.e.utils;

import android.content.Context;

/** Screen density conversions. */
public interface IDensityUtils {
    int dp2px(Context context, float dp);

    int px2dp(Context context, float px);

    int screenWidth(Context context);
}

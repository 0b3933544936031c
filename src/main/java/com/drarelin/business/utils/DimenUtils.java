package com.drarelin.business.utils;

import android.content.res.Resources;

/**
 * dp to pixels on this screen.
 */
public class DimenUtils {
    public static int dp(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** For callers with whole dp (Kotlin does not widen an Int to a Float). */
    public static int dp(int dp) {
        return dp((float) dp);
    }

    public static int dp2px(int dp) {
        return dp((float) dp);
    }

    public static int dp2px(float dp) {
        return dp(dp);
    }

    public static int dpToPx(float dp) {
        return dp(dp);
    }
}

/*
 * Reads screen and status-bar sizes from the context's resources. The status-bar height sets or
 * clears a view's top padding.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Screen and status-bar sizes, and the padding that keeps a bar's content below the status bar.
 */
public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // getIdentifier gives 0 when the platform has no such dimen, and the height is then taken
        // as 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void applyStatusBarPadding(Context context, View view) {
        // Only the top padding is replaced; the other three sides keep their current values, so
        // calling this twice is harmless.
        view.setPadding(view.getPaddingLeft(), getStatusBarHeight(context), view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void resetStatusBarPadding(Context context, View view) {
        view.setPadding(view.getPaddingLeft(), 0, view.getPaddingRight(), view.getPaddingBottom());
    }
}

package unnamed;

import android.widget.Toast;

/**
 * Short messages to the user, on the application context.
 */
public class ToastUtils {
    public static void show(String message) {
        Toast.makeText(AppContextHolder.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        show(AppContextHolder.getContext().getString(resId));
    }

    public static void showToast(String message) {
        show(message);
    }

    public static void showResource(int resId) {
        show(resId);
    }

    /** Shown long when the duration is 3 s or more. */
    public static void showResource(int resId, int durationMs) {
        Toast.makeText(AppContextHolder.getContext(), resId,
                durationMs >= 3000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}

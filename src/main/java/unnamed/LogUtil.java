package unnamed;

import android.util.Log;

/** A debug log line under one tag. */
public final class LogUtil {
    private LogUtil() {
    }

    public static void log(String message) {
        Log.d("LogUtil", String.valueOf(message));
    }
}

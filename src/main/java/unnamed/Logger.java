package unnamed;

import android.util.Log;

/**
 * A log output (AndroidLogger writes to logcat). {@link #error(String, Object...)} is the request
 * code's own formatted error line.
 */
public interface Logger {
    void info(String tag, String msg);

    void debug(String tag, String msg);

    void warn(String tag, String msg);

    void error(String tag, String msg);

    void error(String tag, String msg, Throwable error);

    /** Logs the message built from the format and its arguments as an error. */
    static void error(String format, Object... args) {
        Log.e("Request", String.format(format, args));
    }
}

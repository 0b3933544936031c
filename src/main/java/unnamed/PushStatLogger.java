package unnamed;

import android.util.Log;

/**
 * Counts push messages: each arrival ("1", through the push service) or tap ("2", through
 * PushJumpActivity) goes to the log with the message.
 */
public class PushStatLogger {
    private static final String TAG = "PushStat";

    public static void log(String data, String action) {
        Log.i(TAG, action + " " + data);
    }
}

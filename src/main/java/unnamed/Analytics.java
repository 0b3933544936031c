/*
 * Turns every tracking call into one info log line under the same tag. Each public method only
 * picks a kind label (track, click, show, event, choice, confirm, record or page) and passes the
 * id and any values to the shared formatter. Several methods share a label, so their lines look
 * alike in the log.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

/**
 * Usage statistics: each event (an id such as "1010002", with optional values) goes to the log
 * under the tag "Analytics".
 */
public class Analytics {
    private static final String TAG = "Analytics";

    private static void log(String kind, String id, String... values) {
        // A line reads kind, a space and the id, followed by a space and the values joined by
        // commas only when there are values. For example, log("click", "1010002", "a", "b") gives
        // "click 1010002 a,b", and with no values it gives "click 1010002".
        Log.i(TAG, kind + " " + id + (values.length == 0 ? "" : " " + TextUtils.join(",", values)));
    }

    public static void track(String id) {
        log("track", id);
    }

    public static void trackClick(String id) {
        log("click", id);
    }

    public static void trackShow(String id) {
        log("show", id);
    }

    public static void trackEvent(String id) {
        log("event", id);
    }

    public static void trackClickEvent(String id) {
        log("click", id);
    }

    public static void trackChoice(String id, String value) {
        log("choice", id, value);
    }

    public static void logEvent(String id, String... values) {
        log("event", id, values);
    }

    public static void logEventWithValue(String id, String value) {
        log("event", id, value);
    }

    public static void logClick(String id, String... values) {
        log("click", id, values);
    }

    public static void logConfirm(String id) {
        log("confirm", id);
    }

    public static void logView(String id) {
        log("show", id);
    }

    public static void onEvent(String id) {
        log("event", id);
    }

    /**
     * The five values keep their order: record("7", "a", "b", "c", "d", "e") gives "record 7
     * a,b,c,d,e".
     */
    public static void record(String id, String a, String b, String c, String d, String e) {
        log("record", id, a, b, c, d, e);
    }

    public static void reportClick(String id, String... values) {
        log("click", id, values);
    }

    public static void reportClickWithValue(String id, String value) {
        log("click", id, value);
    }

    public static void reportShow(String id, String... values) {
        log("show", id, values);
    }

    public static void reportShowWithValue(String id, String value) {
        log("show", id, value);
    }

    public static void reportPageShow(String id) {
        log("page", id);
    }
}

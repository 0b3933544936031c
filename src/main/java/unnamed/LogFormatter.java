/*
 * Builds one log line of the form level/date time.millis [thread][tag] message, followed by the
 * stack trace when an error is given; getLevelName turns the level flag into a single letter.
 */
package unnamed;

import android.text.format.Time;
import android.util.Log;

public final class LogFormatter {

    public static final LogFormatter INSTANCE = new LogFormatter();

    public String format(int level, Thread thread, long when, String tag, String message, Throwable error) {
        // when is in epoch milliseconds; the remainder is padded to three digits below, so when =
        // 5007 gives ms = 7, printed as .007, and ms = 42 prints as .042.
        long ms = when % 1000;
        Time time = new Time();
        time.set(when);
        StringBuilder builder = new StringBuilder()
                .append(getLevelName(level))
                .append('/')
                .append(time.format("%Y-%m-%d %H:%M:%S"))
                .append('.');
        if (ms < 10) {
            builder.append("00");
        } else if (ms < 100) {
            builder.append('0');
        }
        builder.append(ms)
                .append(' ')
                .append('[');
        // A null thread prints N/A in place of a thread name.
        if (thread == null) {
            builder.append("N/A");
        } else {
            builder.append(thread.getName());
        }
        builder.append(']')
                .append('[')
                .append(tag)
                .append(']')
                .append(' ')
                .append(message).append('\n');
        // The stack trace follows on its own lines after a fixed marker line.
        if (error != null) {
            builder.append("* Exception : \n");
            builder.append(Log.getStackTraceString(error)).append('\n');
        }
        return builder.toString();
    }

    // levels are bit flags
    public final String getLevelName(int level) {
        // Only exact single flags match; a combined value such as 3 (1 | 2), or any other number,
        // yields "-".
        switch (level) {
            case 1:
                return "V";
            case 2:
                return "D";
            case 4:
                return "I";
            case 8:
                return "W";
            case 16:
                return "E";
            case 32:
                return "A";
            default:
                return "-";
        }
    }
}

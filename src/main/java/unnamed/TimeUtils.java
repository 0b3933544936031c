package unnamed;

import java.util.Calendar;
import java.util.Locale;

/**
 * Day checks and the countdown format.
 */
public class TimeUtils {
    /** Whether the time (ms) falls on today's date. */
    public static boolean isToday(long timeMs) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMs);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isSameDay(long timeMs) {
        return isToday(timeMs);
    }

    /**
     * Seconds as whole minutes, as the settings show them: 658 reads "10分钟". The auto timer adds
     * 60 s to the time left, so 9:58 left reads "10分钟" and 57 s "1分钟".
     */
    public static String formatTime(long seconds) {
        return String.format(Locale.US, "%d分钟", seconds / 60);
    }
}

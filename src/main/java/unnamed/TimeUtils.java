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

    /** Seconds as mm:ss (minutes may pass 59). */
    public static String formatTime(long seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}

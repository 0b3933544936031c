/*
 * Formats timestamps into fixed or caller-given patterns, parses minute-precision strings back to
 * milliseconds, and maps day-of-week numbers to Chinese weekday names. Each method builds a new
 * SimpleDateFormat, so results follow the device's default time zone and locale, and no formatter
 * instance is shared between calls or threads. getNotifyTime chooses its pattern through
 * isSameDay.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.format.Time;

import com.xyz.sdk.e.utils.IDateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateUtilsImpl implements IDateUtils {

    /**
     * 时间格式转化成字符串
     * @param timeInMillis 时间 ms
     * @param hasTime 是否有 时辰
     */
    @Override
    public String format2String(long timeInMillis, boolean hasTime) {
        SimpleDateFormat formatter;
        // With hasTime the result adds hours, minutes and seconds after the date; without it only
        // year, month and day remain, so two times on the same day give equal strings.
        if (hasTime) {
            formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } else {
            formatter = new SimpleDateFormat("yyyy-MM-dd");
        }
        String str = formatter.format(new Date(timeInMillis));
        return str;
    }

    @Override
    public String getNotifyTime(long t) {
        String strTime = null;
        // A timestamp from today shows hour and minute; any other day, including the same month
        // and day in another year, shows month and day with no year.
        if (isSameDay(t)) {
            strTime = new SimpleDateFormat("HH:mm").format(new Date(t));
        } else {
            strTime = new SimpleDateFormat("MM-dd").format(new Date(t));
        }
        return strTime;
    }

    @Override
    public long getTime(String data) {
        // The pattern stops at minutes, and parse reads from the start of the string, so trailing
        // text such as seconds is ignored.
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date time = null;
        try {
            time = ft.parse(data);
            return time.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only after a ParseException, so 0 stands both for a failed parse and for the
        // epoch instant itself.
        return 0;
    }

    @Override
    public String getTimeByFormat(String format) {
        // The caller's pattern goes straight to SimpleDateFormat, which throws
        // IllegalArgumentException for an invalid one.
        return new SimpleDateFormat(format).format(new Date());
    }

    @Override
    public String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    @Override
    public String getTimeByFormat(String format, long timeMs) {
        return new SimpleDateFormat(format).format(new Date(timeMs));
    }

    @Override
    public String getDayOfWeek(int week) {
        String day = "";
        // Follows the Calendar.DAY_OF_WEEK numbering, 1 for Sunday through 7 for Saturday; any
        // other value, such as 0 or 8, returns the empty string.
        switch (week) {
            case 1:
                day = "星期日";
                break;
            case 2:
                day = "星期一";
                break;
            case 3:
                day = "星期二";
                break;
            case 4:
                day = "星期三";
                break;
            case 5:
                day = "星期四";
                break;
            case 6:
                day = "星期五";
                break;
            case 7:
                day = "星期六";
                break;
        }
        return day;
    }

    /**
     * 判断给定的日期是否是今天
     */
    public static boolean isSameDay(long t) {
        // Compares year, month and day of month in the default time zone, so the time of day plays
        // no part.
        Time now = new Time();
        now.setToNow();

        Time date = new Time();
        date.set(t);
        return date.year == now.year && date.month == now.month && date.monthDay == now.monthDay;
    }
}

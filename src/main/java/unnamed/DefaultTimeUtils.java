/*
 * Answers calendar questions about the current moment: today's date as text in two formats, the
 * start of today at a fixed UTC+8 offset, and whether a timestamp or a stored date string falls in
 * the current day or hour. Date strings and the hour and day checks use the device's default time
 * zone, but the midnight value ignores it.
 */
package unnamed;

import android.text.TextUtils;
import android.text.format.Time;

import com.xyz.sdk.e.utils.ITimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DefaultTimeUtils implements ITimeUtils {

    @Override
    public String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    @Override
    public Long getTodayZeroPointTimestamps() {
        long currentTime = System.currentTimeMillis();
        long timeZone = 8;
        long dayTime = (1000 * 60 * 60 * 24 * 1L);
        long eightHours = timeZone * dayTime / 24;
        // The modulo gives the milliseconds since UTC+8 midnight, and subtracting them lands on
        // that midnight. For example, with currentTime 90000000, adding 28800000 gives 118800000;
        // mod 86400000 gives 32400000, and the result is 57600000.
        return currentTime - (currentTime + eightHours) % dayTime;
    }

    @Override
    public boolean isCurrentHour(long time) {
        Time now = new Time();
        now.setToNow();

        Time dstTime = new Time();
        dstTime.set(time);

        return (dstTime.hour == now.hour && dstTime.year == now.year && dstTime.month == now.month &&
                dstTime.monthDay == now.monthDay);
    }

    @Override
    public boolean isToday(String cacheDate) {
        String today = yyyyMMdd(new Date());
        if (TextUtils.isEmpty(today)) {
            return false;
        }
        return today.equals(cacheDate);
    }

    @Override
    public String yyyyMMdd(Date date) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat tempDate = new SimpleDateFormat("yyyyMMdd");
        return tempDate.format(date);
    }

    @Override
    public boolean isToday(long ms) {
        Time now = new Time();
        now.setToNow();

        Time dstTime = new Time();
        dstTime.set(ms);

        return dstTime.year == now.year && dstTime.month == now.month && dstTime.monthDay == now.monthDay;
    }
}

/*
 * Declares date helpers that format millisecond times or the current time by pattern, parse a
 * string into a long time, and name days.
 */
package com.xyz.sdk.e.utils;

/** Date formatting helpers of the SDK. */
public interface IDateUtils {
    String format2String(long timeInMillis, boolean hasTime);

    String getNotifyTime(long t);

    long getTime(String data);

    String getTimeByFormat(String format);

    String getToday();

    String getTimeByFormat(String format, long timeMs);

    String getDayOfWeek(int week);
}

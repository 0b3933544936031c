package com.xyz.sdk.e.utils;

import java.util.Date;

/** Day and hour checks of the SDK. */
public interface ITimeUtils {
    String getToday();

    Long getTodayZeroPointTimestamps();

    boolean isCurrentHour(long time);

    boolean isToday(String cacheDate);

    String yyyyMMdd(Date date);

    boolean isToday(long ms);
}

package com.xyz.sdk.e.utils;

import android.content.Context;

/** Device identifiers the SDK falls back to when the host supplies none. */
public interface IDeviceUtils {
    String imei(Context context);

    String oaid(Context context);
}

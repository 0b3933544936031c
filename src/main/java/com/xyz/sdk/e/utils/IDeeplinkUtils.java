package com.xyz.sdk.e.utils;

import android.content.Context;

/** Opens deep links. */
public interface IDeeplinkUtils {
    /** Whether an app took the link. */
    boolean handle(Context context, String deeplink);
}

package com.xyz.sdk.e.utils;

import android.content.Context;

/** Opens an app's page in the app market. */
public interface IAppMarketUtils {
    void gotoAppMarket(Context context, String packageName);
}

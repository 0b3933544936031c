/*
 * Static shortcuts that read and write string preferences through the ISPUtils that CM.use
 * returns, passing the context, key and default or value through unchanged.
 */
package com.dorvevex.sdk.utils;

import android.content.Context;

import com.xyz.sdk.e.common.ISPUtils;
import com.xyz.sdk.e.components.CM;

/**
 * Static access to the SDK's preferences (the registered ISPUtils).
 */
public class SpUtils {

    public static String getString(Context context, String key, String defValue) {
        return CM.use(ISPUtils.class).getString(context, key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        CM.use(ISPUtils.class).putString(context, key, value);
    }
}

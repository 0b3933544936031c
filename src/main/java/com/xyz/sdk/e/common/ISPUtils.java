/*
 * Declares Context-scoped string and boolean reads that fall back to a caller default, and string
 * writes.
 */
package com.xyz.sdk.e.common;

import android.content.Context;

/** The SDK's own key-value store. */
public interface ISPUtils {
    String getString(Context context, String key, String defValue);

    void putString(Context context, String key, String value);

    boolean getBoolean(Context context, String key, boolean defValue);
}

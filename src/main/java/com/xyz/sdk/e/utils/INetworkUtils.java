/*
 * Declares a single check of whether a network connection is available.
 */
package com.xyz.sdk.e.utils;

import android.content.Context;

/** Network state. */
public interface INetworkUtils {
    boolean available(Context context);
}

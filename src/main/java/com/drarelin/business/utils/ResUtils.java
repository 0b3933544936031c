/*
 * Looks up a string resource through the context that AppContextHolder.getContext returns.
 */
package com.drarelin.business.utils;

import unnamed.AppContextHolder;

/**
 * A string resource's text.
 */
public class ResUtils {
    public static String getString(int stringRes) {
        return AppContextHolder.getContext().getString(stringRes);
    }
}

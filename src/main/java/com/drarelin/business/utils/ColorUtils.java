/*
 * Resolves a colour resource id to its colour value through the context that
 * AppContextHolder.getContext returns.
 */
package com.drarelin.business.utils;

import androidx.core.content.ContextCompat;

import unnamed.AppContextHolder;

/**
 * A colour resource's value.
 */
public class ColorUtils {
    public static int getColor(int colorRes) {
        return ContextCompat.getColor(AppContextHolder.getContext(), colorRes);
    }
}

package com.tordavex.sdk.util;

import android.content.Context;

import unnamed.AppContextHolder;

/** The application context for the patch client, as the app holds it. */
public class AppContext {
    public static Context getContext() {
        return AppContextHolder.getContext();
    }
}

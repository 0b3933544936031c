package com.xyz.sdk.e.common;

import android.app.Activity;

/** Told when the app comes to the foreground or goes to the background. */
public abstract class AppStateCallback {
    public void onAppForeground(Activity activity) {
    }

    public void onAppBackground(Activity activity) {
    }
}

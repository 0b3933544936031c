package com.xyz.sdk.e.common;

import android.app.Activity;

/** Whether the app is in the foreground, since when, and with which activity on top. */
public interface IActivityLifecycleObservable {
    void addAppStateCallback(AppStateCallback callback);

    boolean isAppForeground();

    /** When the app last came to the foreground ({@code SystemClock.elapsedRealtime()}), 0 before it ever did. */
    long appForegroundTs();

    Activity foregroundActivity();

    /** The activity on top (the same as {@link #foregroundActivity}). */
    default Activity topActivity() {
        return foregroundActivity();
    }

    /** Whether the app's last coming to the foreground was a return from the background. */
    boolean isMainAppResumeFromBackground();
}

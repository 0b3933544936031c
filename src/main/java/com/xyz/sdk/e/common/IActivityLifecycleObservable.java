package com.xyz.sdk.e.common;

import android.app.Activity;

/** Whether the app is in the foreground, since when, and with which activity on top. */
public interface IActivityLifecycleObservable {
    void addAppStateCallback(AppStateCallback callback);

    boolean isAppForeground();

    /** When the app last came to the foreground (wall-clock ms), 0 before it ever did. */
    long appForegroundTs();

    Activity foregroundActivity();
}

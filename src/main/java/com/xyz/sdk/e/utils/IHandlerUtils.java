/*
 * Declares main-thread posting helpers: plain, at the front of the queue, delayed, and removal of
 * a posted runnable.
 */
package com.xyz.sdk.e.utils;

import android.os.Handler;

/** Posting to the main thread. */
public interface IHandlerUtils {
    Handler mainHandler();

    void post(Runnable runnable);

    void postAtFrontOfQueue(Runnable runnable);

    void postDelayed(Runnable runnable, long delayMillis);

    void removeCallbacks(Runnable runnable);
}

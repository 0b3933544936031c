/*
 * Implements the SDK's handler utilities with one Handler bound to the main looper, so every
 * plain, delayed or front-of-queue post runs on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.xyz.sdk.e.utils.IHandlerUtils;

/** Posts to the main thread through one shared handler. */
public class HandlerUtilsImpl implements IHandlerUtils {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public Handler mainHandler() {
        return handler;
    }

    @Override
    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    @Override
    public void postAtFrontOfQueue(Runnable runnable) {
        handler.postAtFrontOfQueue(runnable);
    }

    @Override
    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    @Override
    public void removeCallbacks(Runnable runnable) {
        // Removes only pending posts of this same Runnable instance from the shared handler; a
        // task that is already running is not stopped.
        handler.removeCallbacks(runnable);
    }
}

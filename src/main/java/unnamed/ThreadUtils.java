/*
 * Runs work on the main thread through one shared Handler on the main Looper: runOnMainThread runs
 * a task inline when already there and otherwise posts it to run later.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class ThreadUtils {

    private static final HandlerThread backgroundThread = new HandlerThread("app_background_thread");

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static void runOnMainThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            getMainHandler().post(runnable);
        }
    }


    private static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}

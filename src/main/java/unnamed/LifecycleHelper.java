package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the app's activities: keeps ActivityStack, and tells its callbacks when the app comes
 * to the foreground or goes to the background, and when the set of activities changes. The
 * application registers it at its start, so the count holds from the process's first activity.
 */
public class LifecycleHelper {
    public abstract static class Callback {
        public void onActivityForeground(Activity activity) {
        }

        public void onActivityBackground(Activity activity) {
        }

        public void onStateChanged() {
        }
    }

    private static final List<Callback> callbacks = new CopyOnWriteArrayList<>();
    private static Application registered;
    private static int startedCount;

    public static synchronized void init(Application application) {
        if (registered == application) {
            return;
        }
        registered = application;
        startedCount = 0;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityStack.push(activity);
                for (Callback callback : callbacks) {
                    callback.onStateChanged();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (startedCount++ == 0) {
                    for (Callback callback : callbacks) {
                        callback.onActivityForeground(activity);
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--startedCount == 0) {
                    for (Callback callback : callbacks) {
                        callback.onActivityBackground(activity);
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityStack.pop(activity);
                for (Callback callback : callbacks) {
                    callback.onStateChanged();
                }
            }
        });
    }

    public static void addCallback(Callback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /** Whether one of the app's activities is started: the app is in the foreground. */
    public static boolean isForeground() {
        return startedCount > 0;
    }

    /** Whether an activity is there to work with. */
    public static boolean isReady() {
        return ActivityStack.top() != null;
    }
}

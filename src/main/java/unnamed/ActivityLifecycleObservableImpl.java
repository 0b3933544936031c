package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.xyz.sdk.e.common.AppStateCallback;
import com.xyz.sdk.e.common.IActivityLifecycleObservable;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the app's activities: the app is in the foreground while one of them is started. The
 * callbacks hear each change on the main thread.
 */
public class ActivityLifecycleObservableImpl implements IActivityLifecycleObservable, Application.ActivityLifecycleCallbacks {
    private final List<AppStateCallback> callbacks = new CopyOnWriteArrayList<>();
    private int started;
    private long foregroundTs;
    private boolean backgrounded;
    private boolean resumedFromBackground;
    private WeakReference<Activity> top = new WeakReference<>(null);

    public ActivityLifecycleObservableImpl(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void addAppStateCallback(AppStateCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public boolean isAppForeground() {
        return started > 0;
    }

    @Override
    public long appForegroundTs() {
        return foregroundTs;
    }

    @Override
    public Activity foregroundActivity() {
        return top.get();
    }

    @Override
    public boolean isMainAppResumeFromBackground() {
        return resumedFromBackground;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        top = new WeakReference<>(activity);
        if (started++ == 0) {
            foregroundTs = System.currentTimeMillis();
            resumedFromBackground = backgrounded;
            for (AppStateCallback callback : callbacks) {
                callback.onAppForeground(activity);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        top = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0 && --started == 0) {
            backgrounded = true;
            for (AppStateCallback callback : callbacks) {
                callback.onAppBackground(activity);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

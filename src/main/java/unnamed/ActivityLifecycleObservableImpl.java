/*
 * Follows the app's foreground and background through LifecycleHelper and forwards each change to
 * the registered AppStateCallbacks. Along the way it records when the app last came to the
 * foreground and whether it was ever backgrounded before. The foreground state and the top
 * activity are read from LifecycleHelper and ActivityStack.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;

import com.xyz.sdk.e.common.AppStateCallback;
import com.xyz.sdk.e.common.IActivityLifecycleObservable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's foreground as {@link LifecycleHelper} counts it (the one count of started activities,
 * which the warm splash follows too); the callbacks hear each change on the main thread.
 */
public class ActivityLifecycleObservableImpl extends LifecycleHelper.Callback implements IActivityLifecycleObservable {
    /**
     * Copy-on-write lets a callback register another callback during a dispatch without breaking
     * the iteration.
     */
    private final List<AppStateCallback> callbacks = new CopyOnWriteArrayList<>();
    private long foregroundTs;
    private boolean backgrounded;
    private boolean resumedFromBackground;

    /**
     * The application is not used. Registering with LifecycleHelper is what feeds the two
     * callbacks below.
     */
    public ActivityLifecycleObservableImpl(Application application) {
        LifecycleHelper.addCallback(this);
    }

    @Override
    public void addAppStateCallback(AppStateCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public boolean isAppForeground() {
        return LifecycleHelper.isForeground();
    }

    @Override
    public long appForegroundTs() {
        return foregroundTs;
    }

    @Override
    public Activity foregroundActivity() {
        return ActivityStack.top();
    }

    @Override
    public boolean isMainAppResumeFromBackground() {
        return resumedFromBackground;
    }

    @Override
    public void onActivityForeground(Activity activity) {
        // elapsedRealtime is monotonic and keeps counting through deep sleep, so the timestamp is
        // unaffected by wall-clock changes.
        foregroundTs = SystemClock.elapsedRealtime();
        // backgrounded is never reset. The first foreground reports false, and every foreground
        // after any background reports true.
        resumedFromBackground = backgrounded;
        for (AppStateCallback callback : callbacks) {
            callback.onAppForeground(activity);
        }
    }

    @Override
    public void onActivityBackground(Activity activity) {
        backgrounded = true;
        for (AppStateCallback callback : callbacks) {
            callback.onAppBackground(activity);
        }
    }
}

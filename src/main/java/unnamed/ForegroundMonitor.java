package unnamed;

import com.xyz.sdk.e.common.IActivityLifecycleObservable;
import com.xyz.sdk.e.components.CM;

/** Whether the app was in the foreground when last refreshed, read from the SDK's activity observer. */
public final class ForegroundMonitor {
    private static final ForegroundMonitor INSTANCE = new ForegroundMonitor();

    private volatile boolean foreground;

    public static ForegroundMonitor getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        IActivityLifecycleObservable observable = CM.use(IActivityLifecycleObservable.class);
        foreground = observable != null && observable.isAppForeground();
    }
}

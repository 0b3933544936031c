/*
 * Reacts to SDK business events. On init it subscribes an app-state callback with the
 * IActivityLifecycleObservable, and when VTA info becomes available it asks the ForegroundMonitor
 * singleton to refresh. Location events are ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.xyz.sdk.e.biz.common.BizEventListener;
import com.xyz.sdk.e.common.AppStateCallback;
import com.xyz.sdk.e.common.IActivityLifecycleObservable;
import com.xyz.sdk.e.components.CM;

public class AppLifecycleListener implements BizEventListener {
    /**
     * Records in backgroundTime the wall-clock millis of the most recent move to background;
     * foreground events leave it unchanged.
     */
    public AppStateCallback appStateCallback = new AppStateCallback() {
        public long backgroundTime;

        @Override
        public void onAppForeground(Activity activity) {

        }

        @Override
        public void onAppBackground(Activity activity) {
            backgroundTime = System.currentTimeMillis();
        }
    };

    private void registerAppStateCallback(Context context) {
        CM.use(IActivityLifecycleObservable.class)
            .addAppStateCallback(appStateCallback);
    }

    @Override
    public void onInit(Context context) {
        registerAppStateCallback(context);
    }


    @Override
    public void onVTAInfoAvailable(Context context) {
        ForegroundMonitor.getInstance().refresh();
    }

    @Override
    public void onLocationInfoAvailable(Context context) {

    }
}

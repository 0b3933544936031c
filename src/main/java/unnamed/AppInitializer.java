package unnamed;

import android.app.Application;

/**
 * The app's own init once the user has consented: it starts following the activities.
 */
public class AppInitializer {
    public static void init(Application application) {
        LifecycleHelper.init(application);
    }

    public static void init() {
        init((Application) AppContextHolder.getContext());
    }
}

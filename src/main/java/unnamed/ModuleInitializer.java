package unnamed;

import android.app.Application;

/**
 * The app's modules: they need nothing at init, and start() starts the polling of the server's
 * config.
 */
public class ModuleInitializer {
    public static void init(Application application) {
    }

    public static void start() {
        ServiceControl.startService();
    }
}

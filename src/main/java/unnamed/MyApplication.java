package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * The application: holds the application context for the whole process.
 */
public class MyApplication extends Application {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }
}

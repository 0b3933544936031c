package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * The application: holds the application context for the whole process and, once the user has
 * agreed to the privacy policy, runs the SDK init at every start (the consent dialog runs it the
 * first time).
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
        // Counts the started activities from the first one, so the warm splash knows a return.
        LifecycleHelper.init(this);
        if (AppInfo.isPrivacyAgreed()) {
            SdkStartup.init2(this);
        }
    }
}

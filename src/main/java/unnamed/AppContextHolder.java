package unnamed;

import android.content.Context;

/**
 * The application context, as MyApplication holds it.
 */
public class AppContextHolder {
    public static Context getContext() {
        return MyApplication.getContext();
    }

    public static Context get() {
        return getContext();
    }
}

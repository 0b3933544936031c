/*
 * Static string store over one private SharedPreferences file, which is opened on first use.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {
    private static Context appContext;
    private static SharedPreferences prefs;

    /**
     * Must run before any put or get, because getPrefs calls getSharedPreferences on the stored
     * context.
     */
    public static void init(Context context) {
        appContext = context;
    }

    public static boolean putString2(String key, String value) {
        // commit writes synchronously and returns whether the write succeeded.
        return getPrefs().edit().putString(key, value).commit();
    }

    public static String getString2(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }


    private static SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = appContext.getSharedPreferences("xm_security_info", Context.MODE_PRIVATE);
        }
        return prefs;
    }
}

/*
 * Holds one static string, starting empty, readable through getValue, which logs it first, or
 * through peekValue, which does not; getInstance lazily builds a singleton.
 */
package unnamed;

import android.content.Context;

public class SdkConfigHolder {

    private static Context appContext;
    private static volatile SdkConfigHolder instance;
    private static volatile boolean initialized;
    private static String value = "";

    private SdkConfigHolder() {
    }

    public static String getValue() {
        LogUtil.log(value);
        return value;
    }

    /**
     * Double-checked locking on a volatile field; only the first caller's context is kept, and
     * later contexts are ignored.
     */
    public static SdkConfigHolder getInstance(Context context) {
        if (instance == null) {
            synchronized (SdkConfigHolder.class) {
                if (instance == null) {
                    instance = new SdkConfigHolder();
                    appContext = context;
                }
            }
        }
        return instance;
    }

    public static String peekValue() {
        return value;
    }
}

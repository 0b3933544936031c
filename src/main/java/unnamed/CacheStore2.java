package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The values the H5 pages keep in the app, in their own preferences file. */
public class CacheStore2 {
    private static CacheStore2 instance;
    private final SharedPreferences prefs;

    private CacheStore2(Context context) {
        prefs = context.getSharedPreferences("h5_cache", Context.MODE_PRIVATE);
    }

    public static synchronized CacheStore2 getInstance() {
        if (instance == null) {
            instance = new CacheStore2(AppContextHolder.getContext());
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}

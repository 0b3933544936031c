/*
 * Keeps strings for the H5 pages in a private "h5_cache" preferences file behind one instance,
 * created from the app context on the first getInstance call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The values the H5 pages keep in the app, in their own preferences file. */
public class H5CacheStore {
    private static H5CacheStore instance;
    private final SharedPreferences prefs;

    private H5CacheStore(Context context) {
        prefs = context.getSharedPreferences("h5_cache", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two first callers cannot each build an instance.
     */
    public static synchronized H5CacheStore getInstance() {
        if (instance == null) {
            instance = new H5CacheStore(AppContextHolder.getContext());
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply changes the in-memory value at once, so a following getString sees it, and writes
        // the file in the background.
        prefs.edit().putString(key, value).apply();
    }
}

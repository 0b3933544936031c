/*
 * Reads and writes strings and booleans in one private SharedPreferences file. Each call fetches
 * that file from the given context.
 */
package unnamed;

import android.content.Context;

import com.xyz.sdk.e.common.ISPUtils;

/** The SDK's key-value store: a private preferences file of its own. */
public class SPUtilsImpl implements ISPUtils {
    private static final String FILE = "xyz_sdk_sp";

    @Override
    public String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, defValue);
    }

    @Override
    public void putString(Context context, String key, String value) {
        // apply stores to disk in the background, so the call returns at once while reads in this
        // process already see the value.
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    @Override
    public boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }
}

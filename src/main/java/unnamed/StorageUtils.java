package unnamed;

import android.content.Context;

import java.io.File;

/**
 * App storage locations.
 */
public class StorageUtils {
    /** The named directory under the external cache directory, or the internal one when there is none. */
    public static File getCacheDirectory(Context context, String name) {
        File base = context.getExternalCacheDir();
        File directory = new File(base != null ? base : context.getCacheDir(), name);
        directory.mkdirs();
        return directory;
    }
}

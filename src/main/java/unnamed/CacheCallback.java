package unnamed;

import java.io.File;

/**
 * The answer of MediaCacheManager for one url: its local file, or that it could not be had.
 */
public abstract class CacheCallback {
    public abstract void onSuccess(String url, File file);

    public abstract void onFailure(String url);
}

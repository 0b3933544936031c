package unnamed;

import android.app.ActivityManager;

/**
 * Bitmap memory cache limits from the app's memory class: a quarter of it for the cache and as
 * much for the eviction queue, entries unbounded (IntBundle order as in ImagePipelineConfigFactory).
 */
public class DefaultBitmapMemoryCacheParams implements com.facebook.common.internal.Supplier<IntBundle> {
    private final ActivityManager activityManager;

    public DefaultBitmapMemoryCacheParams(ActivityManager activityManager) {
        this.activityManager = activityManager;
    }

    @Override
    public IntBundle get() {
        int cacheSize = activityManager.getMemoryClass() * 1024 * 1024 / 4;
        return new IntBundle(cacheSize, Integer.MAX_VALUE, cacheSize, Integer.MAX_VALUE, Integer.MAX_VALUE);
    }
}

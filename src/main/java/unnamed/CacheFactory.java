package unnamed;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.cache.disk.FileCache;

/**
 * Creates a disk cache from the given config (DiskCacheFactory's contract under Fresco's
 * readable type names).
 */
public interface CacheFactory {
    FileCache createDiskCache(DiskCacheConfig config);
}

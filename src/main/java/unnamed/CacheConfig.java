package unnamed;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.cache.disk.DiskStorage;

/**
 * Supplies the storage a disk cache keeps its files in.
 */
public interface CacheConfig {
    DiskStorage getDiskConfig(DiskCacheConfig config);
}

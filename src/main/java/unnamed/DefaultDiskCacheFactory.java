/*
 * Builds Fresco DiskStorageCache instances for a DiskCacheConfig, taking the underlying
 * DiskStorage from the CacheConfig supplied at construction; createDiskCache fetches that storage
 * and passes it with the config to buildDiskCache.
 */
package unnamed;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.cache.disk.DiskStorage;
import com.facebook.cache.disk.DiskStorageCache;
import com.facebook.cache.disk.FileCache;

public class DefaultDiskCacheFactory implements CacheFactory {
    private CacheConfig cacheConfig;

    public DefaultDiskCacheFactory(CacheConfig cacheConfig) {
        this.cacheConfig = cacheConfig;
    }

    public static DiskStorageCache buildDiskCache(DiskCacheConfig config, DiskStorage diskStorage) {
        // Params take the minimum, low-disk-space and default size limits in that order; the other
        // collaborators come straight from the config.
        DiskStorageCache.Params diskCacheParams = new DiskStorageCache.Params(config.getMinimumSizeLimit(),
                config.getLowDiskSpaceSizeLimit(), config.getDefaultSizeLimit());
        return new DiskStorageCache(diskStorage, config.getEntryEvictionComparatorSupplier(),
                diskCacheParams, config.getCacheEventListener(), config.getCacheErrorLogger(),
                config.getDiskTrimmableRegistry(), config.getContext());
    }

    @Override
    public FileCache createDiskCache(DiskCacheConfig config) {
        // The storage is fetched on every call, so each cache gets whatever getDiskConfig returns
        // for that config.
        return buildDiskCache(config, cacheConfig.getDiskConfig(config));
    }
}

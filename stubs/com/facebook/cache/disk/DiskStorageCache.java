package com.facebook.cache.disk;

/**
 * Stand-in for Fresco's DiskStorageCache: a file cache over a storage, bounded by Params.
 */
public class DiskStorageCache implements FileCache {
    final DiskStorage storage;
    final Params params;

    public DiskStorageCache(DiskStorage storage, Object evictionComparatorSupplier, Params params,
                            Object cacheEventListener, Object cacheErrorLogger, Object diskTrimmableRegistry,
                            Object context) {
        this.storage = storage;
        this.params = params;
    }

    /** Size caps: on low disk space, on very low disk space, and by default. */
    public static class Params {
        final long cacheSizeLimitMinimum;
        final long lowDiskSpaceCacheSizeLimit;
        final long defaultCacheSizeLimit;

        public Params(long cacheSizeLimitMinimum, long lowDiskSpaceCacheSizeLimit, long defaultCacheSizeLimit) {
            this.cacheSizeLimitMinimum = cacheSizeLimitMinimum;
            this.lowDiskSpaceCacheSizeLimit = lowDiskSpaceCacheSizeLimit;
            this.defaultCacheSizeLimit = defaultCacheSizeLimit;
        }
    }
}

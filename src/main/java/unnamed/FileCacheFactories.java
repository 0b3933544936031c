package unnamed;

/**
 * Default file cache factories.
 */
public class FileCacheFactories {
    /** Disk caches over the default storage. */
    public static FileCacheFactory getDefault() {
        CacheFactory factory = new DefaultDiskCacheFactory(new DiskCacheConfig());
        return factory::createDiskCache;
    }
}

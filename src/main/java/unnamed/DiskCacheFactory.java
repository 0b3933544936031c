package unnamed;

/**
 * Creates a disk cache from the given config.
 */
public interface DiskCacheFactory {
    com.facebook.cache.disk.xooO createDiskCache(com.facebook.cache.disk.OxOo config);
}

/*
 * Lets callers choose how a Fresco FileCache is built from a DiskCacheConfig.
 */
package unnamed;

public interface DiskCacheFactory {
    com.facebook.cache.disk.FileCache createDiskCache(com.facebook.cache.disk.DiskCacheConfig config);
}

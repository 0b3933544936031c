package unnamed;

/**
 * The default storage (images are cached by Glide, so the stand-in storage holds nothing).
 */
public class DiskCacheConfig implements CacheConfig {
    @Override
    public com.facebook.cache.disk.DiskStorage getDiskConfig(com.facebook.cache.disk.DiskCacheConfig config) {
        return new com.facebook.cache.disk.DiskStorage() {
        };
    }
}

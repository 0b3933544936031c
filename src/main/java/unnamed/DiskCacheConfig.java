package unnamed;

import java.io.File;

/**
 * The default storage: the config's base directory name under its base directory path.
 */
public class DiskCacheConfig implements CacheConfig {
    @Override
    public com.facebook.cache.disk.DiskStorage getDiskConfig(com.facebook.cache.disk.DiskCacheConfig config) {
        File directory = new File(config.getBaseDirectoryPath(), config.getBaseDirectoryName());
        return () -> directory;
    }
}

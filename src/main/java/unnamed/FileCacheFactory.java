package unnamed;

/**
 * A CacheFactory the pipeline config keeps for its file caches.
 */
public interface FileCacheFactory extends CacheFactory {
}

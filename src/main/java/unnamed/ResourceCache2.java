package unnamed;

/**
 * Cache of video entries keyed by their video URL.
 */
public interface ResourceCache2 {
    void put(String videoUrl, com.dorvevex.sdk.newvideo.cache.CacheEntry value);

    com.dorvevex.sdk.newvideo.cache.CacheEntry get(String videoUrl);
}

/*
 * Stores and looks up CacheEntry values by their video URL.
 */
package unnamed;

public interface VideoCache {
    void put(String videoUrl, com.dorvevex.sdk.newvideo.cache.CacheEntry value);

    com.dorvevex.sdk.newvideo.cache.CacheEntry get(String videoUrl);
}

package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An in memory cache for {@link com.bumptech.glide.load.engine.Resource Resource}s.
 */
public interface ResourceCache {
  /**
   * @param key The key to a Resource.
   */
  @Nullable
  com.bumptech.glide.load.engine.Resource<?> getResource(@NonNull com.bumptech.glide.load.Key key);

  /**
   * Adds the given Resource to the cache.
   *
   * @param key      The key to insert the Resource into.
   * @param resource The Resource to add.
   */
  @Nullable
  com.bumptech.glide.load.engine.Resource<?> put(@NonNull com.bumptech.glide.load.Key key, @Nullable com.bumptech.glide.load.engine.Resource<?> resource);

  /** Clears all resources from this cache. */
  void clear();

  /**
   * A callback that is called when a Resource is removed.
   */
  interface ResourceRemovedListener {

    void onResourceRemoved(@NonNull com.bumptech.glide.load.engine.Resource<?> removed);
  }

  /**
   * Sets a listener to be called when resources are removed from the cache.
   *
   * @param listener A listener to be notified.
   */
  void setResourceRemovedListener(@NonNull ResourceRemovedListener listener);

  /**
   * Shrinks the cache for a memory level such as those passed to Android's onTrimMemory.
   */
  void trimMemory(int level);
}

package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A simple cache for a set of classes.
 */
// Public API.
@SuppressWarnings("WeakerAccess")
public class ClassListCache {
    private final AtomicReference<ClassTripleKey> reusableKey = new AtomicReference<>();

    @SuppressWarnings("GuardedBy")
    private final ArrayMap<ClassTripleKey, List<Class<?>>> cache = new ArrayMap<>();

    @Nullable
    public List<Class<?>> getCachedClasses(
            @NonNull Class<?> model, @NonNull Class<?> dataClass, @NonNull Class<?> transcodeClass) {
        // getAndSet(null) hands the shared key to one caller at a time. A concurrent caller sees
        // null and allocates its own key, so no two threads mutate the same key.
        ClassTripleKey key = reusableKey.getAndSet(null);
        if (key == null) {
            key = new ClassTripleKey(model, dataClass, transcodeClass);
        } else {
            key.set(model, dataClass, transcodeClass);
        }

        final List<Class<?>> cached;
        // ArrayMap is not thread-safe, so every read and write goes through this lock.
        synchronized (cache) {
            cached = cache.get(key);
        }

        // As an optimization we reuse keys that are not already in the cache. This saves us the cost
        // of an allocation on every get which we only incur on every set.
        reusableKey.set(key);

        return cached;
    }

    public void putCachedClasses(
            @NonNull Class<?> model,
            @NonNull Class<?> dataClass,
            @NonNull Class<?> transcodeClass,
            @NonNull List<Class<?>> classes) {
        synchronized (cache) {
            // A fresh key is stored because the reusable key is mutated on later gets and would
            // corrupt the map entry.
            cache.put(new ClassTripleKey(model, dataClass, transcodeClass), classes);
        }
    }
}

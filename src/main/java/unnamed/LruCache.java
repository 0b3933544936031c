/*
 * Size-bounded map that evicts the least recently used entries first. The LinkedHashMap runs in
 * access order, so get and put move a key to the tail, and trimToSize removes entries from the
 * head. size is the sum of the stored entries' sizeOf values, and each stored put ends by trimming
 * back to capacity.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<T, Y> {
    private final Map<T, SizedValue<Y>> map = new LinkedHashMap<>(100, 0.75f, true);
    private long size;
    private long capacity;
    private final long maxSize;

    public LruCache(long size) {
        this.maxSize = size;
        this.capacity = size;
    }

    public synchronized long getCapacity() {
        return capacity;
    }

    @Nullable
    public synchronized Y get(@NonNull T key) {
        SizedValue<Y> result = map.get(key);
        return result != null ? result.value : null;
    }

    @Nullable
    public synchronized Y put(@NonNull T key, @Nullable Y value) {
        int valueSize = sizeOf(value);
        long sv = valueSize;
        // A value whose size reaches capacity is never stored: it goes to entryRemoved and the
        // key's current mapping is left untouched. With the default size of 1, a capacity of 1
        // rejects every put.
        if (sv >= capacity) {
            entryRemoved(key, value);
            return null;
        }

        if (value != null) {
            size += sv;
        }

        SizedValue<Y> old = map.put(key, value == null ? null : new SizedValue<Y>(value, valueSize));
        // The new size was added before the old one is subtracted, so replacing a key keeps size
        // exact; entryRemoved fires only if the old value is not equal to the new one.
        if (old != null) {
            // an existing value was replaced
            size -= old.size;

            if (!old.value.equals(value)) {
                entryRemoved(key, old.value);
            }
        }

        trimToCapacity();
        return old != null ? old.value : null;
    }

    @Nullable
    public synchronized Y remove(@NonNull T key) {
        SizedValue<Y> removed = map.remove(key);
        if (removed == null) {
            return null;
        }

        size -= removed.size;
        return removed.value;
    }

    public void evictAll() {
        trimToSize(0);
    }

    protected synchronized void trimToSize(long targetSize) {
        Map.Entry<T, SizedValue<Y>> last;
        Iterator<Map.Entry<T, SizedValue<Y>>> cache;
        // Example with capacity 3: put a, b and c, get a, then put d. size becomes 4, so the head
        // entry b is evicted and passed to entryRemoved.
        while(this.size > targetSize) {
            cache = map.entrySet().iterator();
            last = cache.next();
            final SizedValue<Y> toRemove = last.getValue();
            size -= toRemove.size;
            final T key = last.getKey();
            cache.remove();
            entryRemoved(key, toRemove.value);
        }
    }

    private void trimToCapacity() {
        trimToSize(capacity);
    }

    @SuppressWarnings("WeakerAccess")
    protected int sizeOf(@Nullable Y item) {
        return 1;
    }

    protected void entryRemoved(@NonNull T key, @Nullable Y oldValue) {
    }

    static final class SizedValue<Y> {
        final Y value;
        final int size;

        SizedValue(Y value, int size) {
            this.value = value;
            this.size = size;
        }
    }
}

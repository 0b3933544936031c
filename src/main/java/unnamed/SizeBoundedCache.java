/*
 * Keeps key-value pairs in insertion order along with a running total of their sizes, as measured
 * by the supplied extractor. Every public method is synchronized on the instance.
 */
package unnamed;

import java.util.LinkedHashMap;

public class SizeBoundedCache<K, V> {

    private final LinkedHashMap<K, V> entries = new LinkedHashMap<>();
    private final IntValueExtractor<V> sizer;
    /**
     * Sum of the sizes of the stored values; null values count as 0.
     */
    private int currentSize = 0;

    public SizeBoundedCache(IntValueExtractor<V> sizer) {
        this.sizer = sizer;
    }

    public synchronized int entryCount() {
        return this.entries.size();
    }

    public synchronized int size() {
        return this.currentSize;
    }

    /**
     * The first key in insertion order, or null when the cache is empty.
     */
    public synchronized K eldestKey() {
        return this.entries.isEmpty() ? null : this.entries.keySet().iterator().next();
    }

    public synchronized V get(K key) {
        return this.entries.get(key);
    }

    /**
     * Removing before putting moves a replaced key to the newest position and keeps the total
     * exact: a value of size 10 replaced by one of size 4 takes the total from 10 to 0, then to 4.
     */
    public synchronized V put(K key, V value) {
        V previous = this.entries.remove(key);
        this.currentSize -= this.safeSizeOf(previous);
        this.entries.put(key, value);
        this.currentSize += this.safeSizeOf(value);
        return previous;
    }

    public synchronized V remove(K key) {
        V value = this.entries.remove(key);
        this.currentSize -= this.safeSizeOf(value);
        return value;
    }

    private int safeSizeOf(V value) {
        return value == null ? 0 : this.sizer.indexOf(value);
    }
}

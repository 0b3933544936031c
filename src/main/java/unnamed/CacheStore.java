/*
 * Defines a key-value store for byte-array cache entries with get, put and clear. isExpired is
 * true once expireTime is before the current wall-clock time, and isStale is true once staleTime
 * is before it.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public interface CacheStore {


    CacheEntry get(String key);

    void put(String key, CacheStore.CacheEntry entry);

    void clear();

    class CacheEntry {
        public String key;
        public byte[] data;
        public int type;
        public long savedTime;

        public Map<String, String> extras = Collections.emptyMap();
        public List<Header> entries;
        public long expireTime;
        public long staleTime;
        public long lastAccessTime;

        public boolean isExpired() {
            return this.expireTime < System.currentTimeMillis();
        }

        public boolean isStale() {
            return this.staleTime < System.currentTimeMillis();
        }
    }
}

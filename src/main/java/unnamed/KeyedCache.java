/*
 * Caches values keyed by a model plus a width and height, on top of an LruCache capped by maxSize
 * (250 by default). A lookup borrows a pooled CacheKey, queries the cache and returns the key to
 * the pool at once. Keys stored by put stay until the LruCache drops the entry, and entryRemoved
 * then returns them to the pool. The pool is one static queue shared by every cache and guarded by
 * its own lock.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.util.Util;

import java.util.Queue;

/**
 * 按 key 与宽高缓存数据
 */
public class KeyedCache<A, B> {

    @VisibleForTesting
    final static class CacheKey<A> {

        // 复用 key 对象的池
        private final static Queue<CacheKey<?>> POOL = Util.createQueue(0);

        private int width, height;
        private A key;

        static <A> CacheKey<A> obtain(A key, int width, int height) {
            CacheKey<A> ck;
            synchronized (POOL) {
                ck = (CacheKey<A>) POOL.poll();
            }
            if (ck == null) {
                ck = new CacheKey<>();
            }
            // init overwrites all three fields, so a reused key carries nothing from its last use.
            ck.init(key, width, height);
            return ck;
        }

        private CacheKey() {}

        private void init(A key, int width, int height) {
            this.key = key;
            this.width = width;
            this.height = height;
        }

        public void recycle() {
            synchronized (POOL) {
                POOL.offer(this);
            }
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof CacheKey) {
                CacheKey<?> other = (CacheKey<?>) o;
                // A null model makes both equals and hashCode throw NullPointerException.
                return width == other.width && height == other.height && key.equals(other.key);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Worked example: height 2, width 3 and a key hash of 7 give 31*2+3 = 65, then 31*65+7
            // = 2022.
            int result = height;
            result = 31 * result + width;
            result = 31 * result + key.hashCode();
            return result;
        }
    }

    /**
     * 缓存
     */
    private final LruCache<CacheKey<A>, B> cache;

    /**
     * 默认250
     */
    public KeyedCache() {
        this(250);
    }

    public KeyedCache(long maxSize) {
        this.cache = new LruCache<CacheKey<A>, B>(maxSize) {
            @Override
            protected void entryRemoved(@NonNull CacheKey<A> key, @Nullable B oldValue) {
                key.recycle();
            }
        };
    }

    @Nullable
    public B get(A model, int width, int height) {
        CacheKey<A> key = CacheKey.obtain(model, width, height);
        B result = cache.get(key);
        // get never stores the lookup key, so it can go straight back to the pool.
        key.recycle();
        return result;
    }

    public void put(A model, int width, int height, B value) {
        CacheKey<A> key = CacheKey.obtain(model, width, height);
        // The key now belongs to the cache and is not recycled here; it returns to the pool
        // through entryRemoved.
        this.cache.put(key, value);
    }
}

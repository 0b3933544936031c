/*
 * Caches discarded byte arrays up to a total byte budget so callers can reuse an array at least as
 * large as they need. recycle records each array twice: in liveBuffers by arrival order, used for
 * eviction, and in sortedBuffers by length, used for lookup. allocate takes the smallest fitting
 * cached array from both lists, or makes a new one. Every method holds the pool's lock, so the two
 * lists and currentSize stay in step.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BytePool {
    
    public final List<byte[]> liveBuffers;
    public final int maxSize;
    public final List<byte[]> sortedBuffers;

    public int currentSize;

    public static final Comparator<byte[]> sizeComparator;
    
    static {
        sizeComparator = new Comparator<byte[]>() {
            @Override
            public int compare(byte[] left, byte[] right) {
                return left.length - right.length;
            }
        };
    }
    
    public BytePool( int maxSize) {
        this.currentSize = 0;
        this.liveBuffers = new ArrayList<byte[]>();
        this.sortedBuffers = new ArrayList<byte[]>(64);
        this.maxSize = maxSize;
    }

    private synchronized void trimToSize() {
        while (this.currentSize > this.maxSize) {
            // Evicts the oldest array first, e.g. with maxSize 100 and cached lengths 60 then 50,
            // the 60-byte array goes.
            byte[] bytes = this.liveBuffers.remove(0);
            this.sortedBuffers.remove(bytes);
            this.currentSize -= bytes.length;
        }

    }

    public synchronized void recycle( byte[] data) {
        // Arrays larger than the whole budget are never cached.
        if (data == null || data.length > this.maxSize) {
            return;
        }
        this.liveBuffers.add(data);
        int pos = Collections.binarySearch(this.sortedBuffers, data, BytePool.sizeComparator);


        if (pos < 0) {
            // binarySearch returns -(insertionPoint) - 1 when no equal length exists, so -3
            // becomes index 2 and the list stays sorted.
            pos = -pos - 1;
        }
        this.sortedBuffers.add(pos, data);
        this.currentSize += data.length;
        this.trimToSize();
    }

    public synchronized byte[] allocate( int len) {
        final int size = this.sortedBuffers.size();
        // Ascending order makes the first match the smallest array that fits.
        for (int i = 0; i < size; ++i) {
            byte[] result = this.sortedBuffers.get(i);
            if (result.length >= len) {
                this.currentSize -= result.length;
                this.sortedBuffers.remove(i);
                this.liveBuffers.remove(result);
                return result;
            }
        }
        return new byte[len];
    }
    

}

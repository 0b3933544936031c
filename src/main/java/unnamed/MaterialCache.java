/*
 * Holds one MaterialQueue per position id for a single ad unit, creating each queue on first
 * request; lookups lock the map.
 */
package unnamed;

import com.xyz.sdk.e.mediation.api.IMaterial;

import java.util.HashMap;
import java.util.Map;

public class MaterialCache<T extends IMaterial> {
    public final Map<String, MaterialQueue<T>> map = new HashMap<>();
    public String unitId;

    public MaterialCache(String unitId) {
        this.unitId = unitId;
    }

    private MaterialQueue<T> createEntry(String posId) {
        // Each new entry is a MaterialQueue.
        return new MaterialQueue<T>(posId, unitId);
    }

    /**
     * Holding the map lock across get and put means concurrent callers with the same posId receive
     * the same queue.
     */
    public MaterialQueue<T> getOrCreate(String posId) {
        synchronized (this.map) {
            MaterialQueue<T> e = map.get(posId);
            if (e == null) {
                e = createEntry(posId);
                this.map.put(posId, e);
            }
            return e;
        }
    }

    /**
     * Returns -1 for a posId that was never created, otherwise the queue's count, read after the
     * lock is released.
     */
    public int getEntryStatus(String posId) {
        MaterialQueue<T> e;
        synchronized (this.map) {
            e = map.get(posId);
            if (e == null) {
                return -1;
            }
        }
        return e.getCount();
    }
}

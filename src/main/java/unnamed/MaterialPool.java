package unnamed;

import com.xyz.sdk.e.mediation.source.IInnerMaterial;
import com.xyz.sdk.e.mediation.source.SceneInfo;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * The loaded materials of one slot that the host has not taken, best price first; holds at most
 * {@code capacity} (the oldest go first).
 */
public class MaterialPool<T> {
    private final int capacity;
    private final List<T> items = new ArrayList<>();

    public MaterialPool(int capacity) {
        this.capacity = capacity;
    }

    /** Keeps a material for later requests. */
    public synchronized void addMaterial(T item) {
        if (item == null || items.contains(item)) {
            return;
        }
        int at = 0;
        while (at < items.size() && price(items.get(at)) >= price(item)) {
            at++;
        }
        items.add(at, item);
        while (items.size() > capacity) {
            items.remove(items.size() - 1);
        }
    }

    public void add(T item) {
        addMaterial(item);
    }

    /** A material loaded for a request: it stays here until the host takes it. */
    public void add(String requestId, T item, SceneInfo sceneInfo) {
        addMaterial(item);
    }

    /** The host took the material: it leaves the pool. */
    public synchronized void add(T item, String slotType) {
        items.remove(item);
    }

    public void recycle(T item) {
        addMaterial(item);
    }

    /** Keeps the materials a batch request left in its stack. */
    public void init(String posId, Stack<SoftReference<T>> stack) {
        for (SoftReference<T> ref : stack) {
            addMaterial(ref.get());
        }
    }

    @SuppressWarnings("unchecked")
    public void recoverMaterial(CachedAdMaterial material) {
        addMaterial((T) material);
    }

    /** A material whose exposure did not happen in time goes back for another request. */
    public void onExposureTimeout(CachedAdMaterial material) {
        recoverMaterial(material);
    }

    public synchronized boolean hasMaterial() {
        return !items.isEmpty();
    }

    public synchronized int size() {
        return items.size();
    }

    /** Takes the best material, or null. */
    public synchronized T poll() {
        return items.isEmpty() ? null : items.remove(0);
    }

    public T pollMaterial() {
        return poll();
    }

    public T take() {
        return poll();
    }

    /** Drops the expired materials. */
    public synchronized void trim() {
        for (Iterator<T> it = items.iterator(); it.hasNext(); ) {
            T item = it.next();
            if (item instanceof IInnerMaterial && ((IInnerMaterial) item).isExpired()) {
                it.remove();
            }
        }
    }

    private static int price(Object item) {
        if (item instanceof IInnerMaterial && ((IInnerMaterial) item).getRequestContext() != null) {
            return ((IInnerMaterial) item).getRequestContext().biddingprice;
        }
        return 0;
    }
}

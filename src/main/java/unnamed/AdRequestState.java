/*
 * Mutable per-request ad state. Atomic flags track loading, shown, enabled, cancelled and
 * below-floor status, and an atomic counter sits beside them. Timestamps, sizes and the retry
 * count are plain fields with no atomic guard.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class AdRequestState {
    public final AtomicBoolean loading = new AtomicBoolean(false);
    public final AtomicBoolean shown = new AtomicBoolean(false);
    public AtomicInteger counter = new AtomicInteger(0);
    public final AtomicBoolean enabled = new AtomicBoolean(true);
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    public final AtomicBoolean belowFloor = new AtomicBoolean(false);
    public long lastUpdateTime;
    public long lastShownTime;
    public int[] sizes;
    public int retryCount;
}

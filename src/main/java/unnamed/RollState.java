package unnamed;

import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/** State shared by the requests of one mediation roll. */
public class RollState {
    public final AtomicBoolean done = new AtomicBoolean(false);
    public final AtomicInteger failCount = new AtomicInteger(0);
    public final AtomicInteger pending = new AtomicInteger(0);
    /** Released when every pending request of the roll has answered. */
    public final Semaphore permits = new Semaphore(0);
}

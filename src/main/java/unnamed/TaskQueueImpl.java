/*
 * Runs SDK tasks on a pool of at most three threads, ordering the ones that wait by each task's
 * priority and then by arrival number.
 */
package unnamed;

import com.xyz.sdk.e.thread.ITask;
import com.xyz.sdk.e.thread.ITaskQueue;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/** The SDK's task queue: a few background threads; a waiting task of higher priority goes first. */
public class TaskQueueImpl implements ITaskQueue {
    private static final int THREADS = 3;
    private final AtomicLong sequence = new AtomicLong();
    /**
     * With core and maximum both three and an unbounded queue, no fourth thread is made; a task
     * starts at once while fewer than three threads run, so the ordering only applies to tasks
     * that wait.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(THREADS, THREADS, 30, TimeUnit.SECONDS,
            new PriorityBlockingQueue<>(), r -> new Thread(r, "xyz-sdk-task"));

    public TaskQueueImpl() {
        // Idle threads end after 30 s, so the pool holds none when unused.
        executor.allowCoreThreadTimeOut(true);
    }

    @Override
    public void enqueue(ITask task) {
        executor.execute(new Entry(task, sequence.getAndIncrement()));
    }

    /** A queued task, ordered by priority, then by arrival. */
    private static final class Entry implements Runnable, Comparable<Entry> {
        final ITask task;
        final long order;

        Entry(ITask task, long order) {
            this.task = task;
            this.order = order;
        }

        @Override
        public void run() {
            task.run();
        }

        @Override
        public int compareTo(Entry other) {
            int byPriority = task.priority().compareTo(other.task.priority());
            // The smaller priority by its compareTo runs first; for equal priority the lower
            // arrival number does, so orders 4 and 5 run in that order.
            return byPriority != 0 ? byPriority : Long.compare(order, other.order);
        }
    }
}

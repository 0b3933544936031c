/*
 * Runs work off the calling thread on one shared cached thread pool. An instance can also wrap a
 * Runnable in its task field and runs it only when that field is non-null.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundTask implements Runnable {

    public Runnable task;

    public static final ExecutorService executor =
            Executors.newCachedThreadPool(new NamedThreadFactory("ThreadPlus-cached", true));

    @Override
    public void run() {
        if (task != null) {
            task.run();
        }
    }

    public static void execute(Runnable runnable) {
        if (runnable != null) {
            executor.submit(runnable);
        }
    }
}

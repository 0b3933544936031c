/*
 * Holds one shared pool of at most three threads, with idle threads ending after 60 seconds; once
 * 2048 tasks are waiting, new ones are silently dropped.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 任务执行器，用于执行异步任务
 */
public abstract class TaskExecutor {

    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 3, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(2048), new ThreadPoolExecutor.DiscardPolicy());
}

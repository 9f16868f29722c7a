package qth.hh.com.carmanager.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs a batch of upload tasks in parallel and tells when the batch is done.
 */
public class ThreadPoolManager {
    /**
     * At most three tasks run at once; the rest wait in the queue.
     */
    private static final int POOL_SIZE = 3;
    private ExecutorService executor;
    // Tasks queued or running.
    private final AtomicInteger pending = new AtomicInteger();

    public static ThreadPoolManager newInstance() {
        return new ThreadPoolManager();
    }

    /**
     * (Re)creates the pool if it has none or it was shut down; call before addExecuteTask.
     */
    public void perpare() {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newFixedThreadPool(POOL_SIZE);
        }
    }

    public void addExecuteTask(final Runnable task) {
        perpare();
        // Counted before execute, so isTaskEnd cannot see zero between queueing and starting.
        pending.incrementAndGet();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    // In finally so a task that throws still counts as finished.
                    pending.decrementAndGet();
                }
            }
        });
    }

    /**
     * True when no task is queued or running.
     */
    public boolean isTaskEnd() {
        return pending.get() == 0;
    }
}

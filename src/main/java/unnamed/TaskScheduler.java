/*
 * Hands tasks to a single worker thread, where they run one at a time in the order given. schedule
 * and post behave the same.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs tasks one after another on its own worker thread once initialized. */
public final class TaskScheduler {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public boolean initialized;

    public final void schedule(Runnable task) {
        this.executor.execute(task);
    }

    public final void post(Runnable task) {
        this.executor.execute(task);
    }
}

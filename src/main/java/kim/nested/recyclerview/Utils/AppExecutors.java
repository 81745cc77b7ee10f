/*
 * Holds one app-wide executor for database work, created lazily as a singleton. Callers reach it
 * through getInstance().diskIO(), and every task queued there runs on the same single background
 * thread.
 */
package kim.nested.recyclerview.Utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Shared executors; diskIO runs database work off the main thread, one task at a time.
 */
public class AppExecutors {
    /**
     * volatile so that a thread skipping the lock in getInstance never sees a partly built
     * instance.
     */
    private static volatile AppExecutors instance;
    private final Executor diskIO;

    private AppExecutors() {
        // A single thread runs tasks one at a time, in the order they were queued.
        diskIO = Executors.newSingleThreadExecutor();
    }

    public static AppExecutors getInstance() {
        // The first check avoids the lock once the instance exists. The second check, under the
        // lock, stops two racing first calls from each creating an executor.
        if (instance == null) {
            synchronized (AppExecutors.class) {
                if (instance == null) {
                    instance = new AppExecutors();
                }
            }
        }
        return instance;
    }

    public Executor diskIO() {
        return diskIO;
    }
}

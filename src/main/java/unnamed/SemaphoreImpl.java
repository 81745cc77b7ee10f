/*
 * Holds a semaphore's counters and its waiter queue; the free count is changed through the static
 * atomic updater.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * Semaphore state: the permits in all, the number still free, and the waiters queued for one.
 */
public class SemaphoreImpl {
    /**
     * Gives atomic compare-and-set on availablePermits without an AtomicInteger per instance; the
     * field must stay a volatile int for the updater to work.
     */
    public static final AtomicIntegerFieldUpdater availablePermitsUpdater = AtomicIntegerFieldUpdater.newUpdater(SemaphoreImpl.class, "availablePermits");

    public final int permits;
    private volatile int availablePermits;
    private final ConcurrentLinkedQueue<Object> waiters = new ConcurrentLinkedQueue<>();

    public SemaphoreImpl(int permits, int acquiredPermits) {
        this.permits = permits;
        // Starts with some permits already taken: 3 permits with 1 acquired leaves 2 free.
        this.availablePermits = permits - acquiredPermits;
    }

    /** Queues a waiter for the next free permit. */
    public boolean enqueueWaiter(Object waiter) {
        return waiters.offer(waiter);
    }
}

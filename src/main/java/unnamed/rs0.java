package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * Semaphore state: j permits in all, the number still free, and the waiters queued for one.
 */
public class rs0 {
    public static final AtomicIntegerFieldUpdater n = AtomicIntegerFieldUpdater.newUpdater(rs0.class, "availablePermits");

    public final int j;
    private volatile int availablePermits;
    private final ConcurrentLinkedQueue<Object> waiters = new ConcurrentLinkedQueue<>();

    public rs0(int permits, int acquiredPermits) {
        this.j = permits;
        this.availablePermits = permits - acquiredPermits;
    }

    /** Queues a waiter for the next free permit. */
    public boolean a(Object waiter) {
        return waiters.offer(waiter);
    }
}

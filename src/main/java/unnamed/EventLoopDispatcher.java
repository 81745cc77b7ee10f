package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class EventLoopDispatcher extends CoroutineDispatcher {
    /**
     * Two counts share one long: unconfined uses in the upper 32 bits, other uses in the lower.
     * For example, 2 unconfined and 3 other uses give 2 * 2^32 + 3.
     */
    public long refCount;

    /**
     * Set once a non-unconfined use is counted; only then does the loop
     * shut down when the use count drops to zero.
     */
    public boolean closeRequested;

    /**
     * Tasks run one by one by {@link #processNextTask()}.
     */
    public TaskQueue queue;

    public abstract long nextTime();

    public abstract void shutdown();

    public final CoroutineDispatcher limitedParallelism(int parallelism, String name) {
        DispatcherChecks.checkParallelism(parallelism);
        // Parallelism is only checked. A null name returns this dispatcher itself; a non-null name
        // wraps it.
        return name != null ? new LimitedDispatcher(this, name) : this;
    }

    public static final int MODE_DEFAULT = 0;

    public final void incrementUseCount(boolean unconfined) {
        refCount += unconfined ? (1L << 32) : 1L;
        if (!unconfined)
            closeRequested = true;
    }

    public final void decrementUseCount(boolean unconfined) {
        refCount -= unconfined ? (1L << 32) : 1L;
        // Shutdown happens only when the combined count drops to zero or below, and only if a
        // non-unconfined use was ever counted.
        if (refCount > 0)
            return;
        if (closeRequested)
            shutdown();
    }

    /**
     * Runs the next queued task in the current thread.
     * Returns `false` if there is no queued task.
     */
    public final boolean processNextTask() {
        TaskQueue q = queue;
        if (q == null)
            return false;
        QueuedTask task = (QueuedTask) (q.isEmpty() ? null : q.removeFirst());
        if (task == null)
            return false;
        task.run();
        return true;
    }

    public final void enqueue(QueuedTask task) {
        TaskQueue q = queue;
        // The queue is created on the first enqueue, so until then processNextTask returns false.
        if (q == null)
            queue = q = new TaskQueue();
        q.addLast(task);
    }
}

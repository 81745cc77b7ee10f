/*
 * Base for runnables that carry a fixed delay in milliseconds.
 */
package unnamed;

/**
 * A task that is due after its delay.
 */
public abstract class DelayedTaskBase implements Runnable {
    public final long delayMs;

    public DelayedTaskBase(long delayMs) {
        this.delayMs = delayMs;
    }
}

/*
 * Describes a task that can be stopped and checked for completion.
 */
package unnamed;

public interface CancellableTask {
    void cancel();

    boolean isDone();
}

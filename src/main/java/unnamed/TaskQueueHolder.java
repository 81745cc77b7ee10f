/*
 * HolderBase subclass that owns a single TaskQueue, created with each instance.
 */
package unnamed;

public final class TaskQueueHolder extends HolderBase {
    public final TaskQueue queue = new TaskQueue();
}

/*
 * Base for runnable, comparable tasks that record their queue and their position in it.
 */
package unnamed;

/**
 * A task for a TaskQueue. index is its slot in the queue's heap, -1 when it is in none.
 */
public abstract class QueuedTask implements Runnable, Comparable {
    public int index = -1;
    public TaskQueue queue;

    public void attachTo(TaskQueue queue) {
        this.queue = queue;
    }
}

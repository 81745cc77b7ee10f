/*
 * Adds a separate first-in first-out deque beside the inherited heap; the two structures hold
 * their tasks apart.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * A BinaryHeap of QueuedTask (add, removeAt) that also keeps a first-in first-out list
 * (addLast, removeFirst, isEmpty) for tasks that must run in the order they came.
 */
public class TaskQueue extends BinaryHeap {
    private final ArrayDeque<Object> fifo = new ArrayDeque<>();

    public boolean isEmpty() {
        // Only the deque counts here: tasks in the heap do not make this false.
        return fifo.isEmpty();
    }

    public Object removeFirst() {
        return fifo.removeFirst();
    }

    public void addLast(Object task) {
        fifo.addLast(task);
    }
}

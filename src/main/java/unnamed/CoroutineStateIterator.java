/*
 * Drains a CoroutineState's buffer through the Iterator interface. hasNext pulls an element with
 * getValue and holds it until next() hands it out. Elements leave the state as they are fetched,
 * and iteration ends as soon as the buffer is empty.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over the elements buffered in a CoroutineState; it does not wait for new ones.
 */
public final class CoroutineStateIterator implements Iterator {
    public final CoroutineState state;
    private Object next;

    public CoroutineStateIterator(CoroutineState state) {
        this.state = state;
    }

    @Override
    public boolean hasNext() {
        // Repeated hasNext calls fetch at most one element, because a held element is kept until
        // next() takes it.
        if (next == null) {
            next = state.getValue();
        }
        return next != null;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object value = next;
        // Cleared so that the following hasNext fetches a new element rather than returning this
        // one again.
        next = null;
        return value;
    }
}

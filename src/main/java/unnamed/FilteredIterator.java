/*
 * Lazily walks a FilteredSequence's source, holding one matching element looked ahead between
 * hasNext and next.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilteredIterator implements Iterator {
    public final FilteredSequence filtered;
    public final Iterator source;
    private boolean ready;
    private Object nextItem;

    public FilteredIterator(FilteredSequence filtered) {
        this.filtered = filtered;
        this.source = filtered.sequence.iterator();
    }

    @Override
    public boolean hasNext() {
        // Repeated hasNext calls do not advance the source, since ready stops the loop once a
        // match is held.
        while (!ready && source.hasNext()) {
            Object item = source.next();
            // The predicate's Boolean is compared to sendWhen, so sendWhen false keeps the
            // elements the predicate rejects.
            if (((Boolean) filtered.predicate.invoke(item)) == filtered.sendWhen) {
                nextItem = item;
                ready = true;
            }
        }
        return ready;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object item = nextItem;
        // Dropping the reference lets the returned element be garbage-collected.
        nextItem = null;
        ready = false;
        return item;
    }
}

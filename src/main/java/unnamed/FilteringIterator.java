/*
 * Lazily filters an iterator with a Guava Predicate, keeping at most one accepted element buffered
 * between hasNext and next.
 */
package unnamed;

import com.google.common.base.Predicate;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Gives the elements of the source that the predicate accepts. */
public final class FilteringIterator extends ReadOnlyListIterator {
    public final Iterator source;
    public final Predicate predicate;
    public Object next;
    public boolean ready;

    public FilteringIterator(Iterator source, Predicate predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public boolean hasNext() {
        // Pulls from source only until one element is accepted; rejected elements are consumed and
        // skipped.
        while (!ready && source.hasNext()) {
            Object element = source.next();
            if (predicate.apply(element)) {
                next = element;
                ready = true;
            }
        }
        return ready;
    }

    @Override
    public Object next() {
        // Calling next without hasNext still finds the next match, and throws once source runs
        // out.
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        ready = false;
        Object result = next;
        next = null;
        return result;
    }
}

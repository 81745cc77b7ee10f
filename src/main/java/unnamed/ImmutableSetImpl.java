/*
 * Set over the array it was given, which is not copied; size is the array length and iteration
 * follows array order.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;

/** A set of the given distinct elements, in their order. */
public final class ImmutableSetImpl extends ImmutableSet {
    public static final ImmutableSetImpl EMPTY = new ImmutableSetImpl(new Object[0]);
    public final Object[] elements;

    public ImmutableSetImpl(Object[] elements) {
        this.elements = elements;
    }

    @Override
    public Iterator iterator() {
        // Iterates a fixed-size list view of the array, so the iterator's remove throws
        // UnsupportedOperationException.
        return Arrays.asList(elements).iterator();
    }

    @Override
    public int size() {
        return elements.length;
    }
}

/*
 * Read-only ListIterator over positions 0 to size, where subclasses supply each element through
 * getElement. cursor sits between elements: next reads at cursor and then advances, previous steps
 * back and then reads, and add and set always throw UnsupportedOperationException.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.ListIterator;

public abstract class BoundedListIterator extends UnmodifiableListIterator implements ListIterator {
    public int cursor;
    public final int size;

    public BoundedListIterator(int size, int position) {
        // Guava rejects a position outside 0..size with IndexOutOfBoundsException; a position
        // equal to size is allowed and starts the iterator at the end.
        Preconditions.checkPositionIndex(position, size);
        this.size = size;
        this.cursor = position;
    }

    public abstract Object getElement(int index);

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            Assertions.throwNoSuchElement();
            return null;
        }
        int i = this.cursor;
        this.cursor = i + 1;
        return getElement(i);
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            Assertions.throwNoSuchElement();
            return null;
        }
        // Example: with size 3 and cursor 3, previousIndex is 2, and previous returns
        // getElement(2) and leaves cursor at 2.
        int i = this.cursor - 1;
        this.cursor = i;
        return getElement(i);
    }

    @Override
    public final int previousIndex() {
        return this.cursor - 1;
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}

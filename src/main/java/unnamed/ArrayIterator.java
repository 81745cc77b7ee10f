/*
 * Iterates an array from index 0 without copying it, so writes to the array show up in later
 * next() calls.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayIterator implements Iterator {
    public final Object[] array;
    private int index;

    public ArrayIterator(Object[] array) {
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return index < array.length;
    }

    @Override
    public Object next() {
        // Past the end, next() throws instead of reading outside the array.
        if (index >= array.length) {
            throw new NoSuchElementException();
        }
        return array[index++];
    }
}

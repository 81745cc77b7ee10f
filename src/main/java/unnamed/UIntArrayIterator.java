/*
 * Walks the int array front to back, wrapping each element in a new UInt; an empty array ends at
 * once.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Gives the elements of the array as UInt; kind tells which iterator it was made as.
 */
public final class UIntArrayIterator implements Iterator {
    public final int[] array;
    public final byte kind;
    private int index;

    public UIntArrayIterator(int[] array, byte kind) {
        this.array = array;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return index < array.length;
    }

    @Override
    public Object next() {
        if (index >= array.length) {
            // The exception message is the index that ran past the end.
            throw new NoSuchElementException(String.valueOf(index));
        }
        return new UInt(array[index++]);
    }
}

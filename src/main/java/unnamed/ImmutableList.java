/*
 * Builds every iteration path of a read-only list from the subclass's get and size: iterator and
 * listIterator() both end in listIterator(index), whose iterator reads elements back through get.
 */
package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

/** A list that cannot be changed; subclasses give get and size. */
public abstract class ImmutableList extends AbstractList implements ImmutableCollection, RandomAccess {
    @Override
    public UnmodifiableListIterator listIterator(int index) {
        // Passes size() and the start index to BoundedListIterator, whose getElement calls back
        // into this list's get.
        return new BoundedListIterator(size(), index) {
            @Override
            public Object getElement(int i) {
                return get(i);
            }
        };
    }

    @Override
    public UnmodifiableListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public UnmodifiableListIterator iterator() {
        return listIterator();
    }

    /** Copies the elements into dst from offset on; returns the index after the last one. */
    public int copyIntoArray(int offset, Object[] dst) {
        // dst must have room from offset to offset + size; e.g. offset 3 and size 2 fill dst[3]
        // and dst[4] and return 5.
        int size = size();
        for (int i = 0; i < size; i++) {
            dst[offset + i] = get(i);
        }
        return offset + size;
    }
}

/*
 * Adapts an ArrayList to Iterable, so for-each loops walk the list through its own iterator
 * without copying it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ArrayListIterable implements Iterable {
    public final ArrayList items;

    public ArrayListIterable(ArrayList items) {
        this.items = items;
    }

    @Override
    public final Iterator iterator() {
        return this.items.iterator();
    }
}

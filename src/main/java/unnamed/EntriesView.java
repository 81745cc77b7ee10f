/*
 * Shows a multimap's key-value pairs as a Collection without copying them. Iteration, size and
 * membership all go to the multimap, and AbstractCollection builds the remaining methods on those
 * three.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Map;

/** The key-value entries of a multimap. */
public final class EntriesView extends AbstractCollection implements ImmutableCollection {
    public final ImmutableMultimapView multimap;

    public EntriesView(ImmutableMultimapView multimap) {
        this.multimap = multimap;
    }

    @Override
    public Iterator iterator() {
        return multimap.entryIterator();
    }

    @Override
    public int size() {
        return multimap.size();
    }

    @Override
    public boolean contains(Object o) {
        if (o instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) o;
            // An entry matches only when its exact key-value pair is stored under that key.
            // Objects that are not Map.Entry are never contained.
            return multimap.get(entry.getKey()).contains(entry.getValue());
        }
        return false;
    }
}

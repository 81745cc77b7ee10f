/*
 * A read-only view of the values of an ImmutableMultimapView. Iteration walks the multimap's entry
 * iterator and yields the value of each entry, while size and contains go to the multimap. A value
 * stored under several keys therefore appears once per entry.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Map;

/** The values of a multimap, one for each entry. */
public final class ValuesView extends AbstractCollection implements ImmutableCollection {
    public final ImmutableMultimapView multimap;

    public ValuesView(ImmutableMultimapView multimap) {
        this.multimap = multimap;
    }

    @Override
    public Iterator iterator() {
        Iterator entries = multimap.entryIterator();
        return new ReadOnlyListIterator() {
            @Override
            public boolean hasNext() {
                return entries.hasNext();
            }

            @Override
            public Object next() {
                // Each call consumes one entry, so hasNext and next stay in step with the entry
                // iterator.
                return ((Map.Entry) entries.next()).getValue();
            }
        };
    }

    @Override
    public int size() {
        return multimap.size();
    }

    @Override
    public boolean contains(Object o) {
        return multimap.containsEntry(o);
    }
}

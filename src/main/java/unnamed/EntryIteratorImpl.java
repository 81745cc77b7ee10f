/*
 * Flattens the multimap's backing map into one sequence of key-value entries. Each key's value
 * collection is walked fully before the iterator moves to the next key.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

/** Goes through a multimap's keys and, for each, through its values. */
public final class EntryIteratorImpl extends ReadOnlyListIterator {
    public final Iterator keys;
    public Object currentKey;
    /**
     * Starting from an empty iterator makes the first next() load the first key.
     */
    public Iterator values = Collections.emptyIterator();

    public EntryIteratorImpl(ImmutableMultimapView multimap) {
        this.keys = multimap.backingMap.entrySet().iterator();
    }

    @Override
    public boolean hasNext() {
        // Any remaining key counts as a further element, so every key's value collection must be
        // non-empty, or next() fails on it.
        return values.hasNext() || keys.hasNext();
    }

    @Override
    public Object next() {
        // A new key is loaded only when the current values run out, and currentKey stays paired
        // with them until then.
        if (!values.hasNext()) {
            Map.Entry entry = (Map.Entry) keys.next();
            currentKey = entry.getKey();
            values = ((Iterable) entry.getValue()).iterator();
        }
        // A fresh SimpleImmutableEntry is built for each element, and calling setValue on it
        // throws.
        return new AbstractMap.SimpleImmutableEntry(currentKey, values.next());
    }
}

/*
 * Read-only multimap over a map from keys to immutable sets, with a stored count of all key-value
 * pairs. Lookups, the key set and the map view read the backing map directly, while entries and
 * values come from view objects built on this instance. clear, put and remove throw
 * UnsupportedOperationException, so contents are fixed at construction.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ImmutableMultimapView extends AbstractImmutableHashTable implements Multimap, Serializable {
    public final transient HashTables backingMap;
    /**
     * Number of key-value pairs, not keys; size() returns it without counting.
     */
    public final transient int entryCount;

    public ImmutableMultimapView(HashTables hashTables, int i) {
        super(0);
        this.backingMap = hashTables;
        this.entryCount = i;
    }

    @Override
    public Map asMap() {
        return getBackingMap();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean containsEntry(Object obj) {
        // A null entry is reported absent without asking the parent class.
        return obj != null && super.containsEntry(obj);
    }

    @Override
    public final Collection createEntries() {
        return new EntriesView(this);
    }

    @Override
    public final Collection createValues() {
        return new ValuesView(this);
    }

    @Override
    public final Iterator entryIterator() {
        return new EntryIteratorImpl(this);
    }

    public ImmutableMapBase getBackingMap() {
        return this.backingMap;
    }

    @Override
    public final boolean put(Object obj, Object obj2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object obj, Object obj2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int size() {
        return this.entryCount;
    }

    @Override
    public final Collection entries() {
        return (ImmutableCollection) super.entries();
    }

    @Override
    public final Set keySet() {
        return this.backingMap.keySet();
    }

    @Override
    public final Collection values() {
        return (ImmutableCollection) super.values();
    }

    @Override
    public final ImmutableSet get(Object obj) {
        // A missing key yields the shared empty set, so callers never get null.
        ImmutableSet immutableSet = (ImmutableSet) this.backingMap.get(obj);
        if (immutableSet == null) {
            immutableSet = ImmutableSetImpl.EMPTY;
        }
        return immutableSet;
    }
}

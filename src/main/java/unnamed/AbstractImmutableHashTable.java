/*
 * Base for multimaps whose storage lives in subclasses behind asMap, put, remove and the factory
 * methods. The entries and values views are built on first request and cached in transient fields,
 * so they are not serialized and are rebuilt on first use after deserialization. containsEntry and
 * toString both work through asMap.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/** A multimap whose entries and values views are created once and kept. */
public abstract class AbstractImmutableHashTable implements Multimap {
    public final int kind;
    public transient Collection entries;
    public transient Collection values;

    public AbstractImmutableHashTable(int kind) {
        this.kind = kind;
    }

    @Override
    public abstract Map asMap();

    public abstract void clear();

    public abstract Collection createEntries();

    public abstract Collection createValues();

    public abstract Iterator entryIterator();

    public abstract boolean put(Object key, Object value);

    public abstract boolean remove(Object key, Object value);

    public abstract Set keySet();

    /** Whether any key maps to this value. */
    public boolean containsEntry(Object value) {
        // Each value of asMap() must be a Collection, or the cast fails. For example, with {a=[1,
        // 2], b=[3]}, containsEntry(3) checks a's collection, then b's, and returns true.
        for (Object collection : asMap().values()) {
            if (((Collection) collection).contains(value)) {
                return true;
            }
        }
        return false;
    }

    public Collection entries() {
        Collection result = entries;
        if (result == null) {
            // The view is built once; later calls return the same object.
            result = createEntries();
            entries = result;
        }
        return result;
    }

    public Collection values() {
        Collection result = values;
        if (result == null) {
            result = createValues();
            values = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // The text is whatever asMap() prints.
        return asMap().toString();
    }
}

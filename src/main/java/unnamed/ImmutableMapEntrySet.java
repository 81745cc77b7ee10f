/*
 * Presents an immutable map's entries as a read-only set, backed by an entry array and an entry
 * count given at construction. Iteration and array copying go through the list view that
 * createAsList builds. contains ignores the array and asks the map directly.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableMapEntrySet extends ImmutableSetBase {

    public final transient ImmutableMapBase map;
    public final transient Object[] entries;
    public final transient boolean isPartial;
    public final transient int count;

    public ImmutableMapEntrySet(ImmutableMapBase map, Object[] entries, int partialFlag, int count) {
        this.map = map;
        this.entries = entries;
        this.isPartial = partialFlag != 0;
        this.count = count;
    }

    @Override
    public final UnmodifiableListIterator listIterator() {
        // Iteration starts at index 0 of the list view returned by asList, which comes from
        // createAsList.
        return asList().listIterator(0);
    }

    @Override
    public final Iterator iterator() {
        return listIterator();
    }

    @Override
    public final ImmutableList createAsList() {
        return new EntrySetView(this);
    }

    @Override
    public final int copyIntoArray(int offset, Object[] dst) {
        return asList().copyIntoArray(offset, dst);
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // An entry matches only if its value is non-null and equals the map's value for its
            // key. An entry with a null value is never reported as contained.
            if (value != null && value.equals(this.map.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final int size() {
        // Returns the count passed to the constructor, not entries.length.
        return this.count;
    }
}

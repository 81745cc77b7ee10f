/*
 * Key set view of an ImmutableMap, with ordering and iteration backed by a KeyArray. Membership
 * and size come from the map, while iteration, asList and array copies come from keyList.
 */
package unnamed;

import java.util.Iterator;

public final class MapKeySet extends IndexedSet {
    public final transient ImmutableMap map;
    public final transient KeyArray keyList;

    public MapKeySet(ImmutableMap map, KeyArray keyList) {
        this.map = map;
        this.keyList = keyList;
    }

    @Override
    public final IndexedList asList() {
        return keyList;
    }

    @Override
    public final int copyIntoArray(int offset, Object[] dst) {
        return keyList.copyIntoArray(offset, dst);
    }

    @Override
    public final boolean contains(Object object) {
        // A key counts as present when the map returns non-null for it, so contains is a map
        // lookup rather than a scan of keyList.
        return (map.get(object) != null);
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final ReadOnlyListIterator readOnlyIterator() {
        return keyList.listIterator(0);
    }

    @Override
    public final Iterator iterator() {
        return readOnlyIterator();
    }

    @Override
    public final int size() {
        return map.size();
    }
}

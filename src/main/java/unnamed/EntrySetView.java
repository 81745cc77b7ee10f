/*
 * Presents an entry set's flat key-value array as an indexed list of entries. Its length is taken
 * from the set's count.
 */
package unnamed;

import java.util.AbstractMap;

/** The entries of an entry set as a list, in the order of its array. */
public final class EntrySetView extends ImmutableList {
    public final ImmutableMapEntrySet entrySet;

    public EntrySetView(ImmutableMapEntrySet entrySet) {
        this.entrySet = entrySet;
    }

    @Override
    public Object get(int index) {
        // Bounds come from count, not from the array length, so slots at 2 * count and beyond are
        // never read.
        if (index < 0 || index >= entrySet.count) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + entrySet.count);
        }
        // The inverse of a bimap reads each pair the other way round.
        int keyIndex = 2 * index + (entrySet.isPartial ? 1 : 0);
        // Each pair sits in two adjacent slots, and XOR with 1 picks the other slot of the pair.
        // For index 2 the key is normally at slot 4 and the value at 5; when isPartial they swap
        // to 5 and 4.
        return new AbstractMap.SimpleImmutableEntry(entrySet.entries[keyIndex], entrySet.entries[keyIndex ^ 1]);
    }

    @Override
    public int size() {
        return entrySet.count;
    }
}

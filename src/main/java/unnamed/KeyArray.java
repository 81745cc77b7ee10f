/*
 * Read-only list view over a shared array, which is not copied; element i sits at 2*i + offset.
 */
package unnamed;

/** The keys (offset 0) or values (offset 1) of an array of alternating keys and values. */
public final class KeyArray extends IndexedList {
    public final transient Object[] alternatingKeysAndValues;
    public final transient int offset;
    public final transient int size;

    public KeyArray(Object[] alternatingKeysAndValues, int offset, int size) {
        this.alternatingKeysAndValues = alternatingKeysAndValues;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public Object get(int index) {
        // Bounds are checked against size, not the array length, so slots after the last pair are
        // never read.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        // Offset 1 and index 2 read slot 5, the third value.
        return alternatingKeysAndValues[2 * index + offset];
    }

    @Override
    public int size() {
        return size;
    }
}

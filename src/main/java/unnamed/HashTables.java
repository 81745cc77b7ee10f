/*
 * Immutable map whose entries live in one flat array, with an int array of probe slots pointing at
 * key positions. build fills the slots by linear probing from a smeared hash and reports duplicate
 * keys. lookup probes the same way, and the constructor throws on a duplicate.
 */
package unnamed;

import java.util.Arrays;
import java.util.Set;

/**
 * A map over an array of alternating keys and values, found through an open-addressing table of
 * indexes. build and lookup work on any such array; keyOffset 1 reads each pair the other way.
 */
public class HashTables extends ImmutableMapBase {
    /**
     * Null for fewer than two entries, otherwise the int[] from build.
     */
    public final transient Object table;
    public final transient Object[] alternatingKeysAndValues;
    public final transient int size;

    public HashTables(Object[] alternatingKeysAndValues, int size) {
        Object table = build(alternatingKeysAndValues, size, size >= 2 ? TableSizing.chooseTableSize(size) : 0, 0);
        if (table instanceof Object[]) {
            // Element 2 of build's result describes the duplicate and supplies the exception.
            throw ((SerializedError) ((Object[]) table)[2]).toException();
        }
        this.table = table;
        this.alternatingKeysAndValues = alternatingKeysAndValues;
        this.size = size;
    }

    public static int smear(int hashCode) {
        // Multiply, rotate and multiply again spread hash bits downward, which matters because
        // only the masked low bits pick a slot.
        return (int) (0x1b873593 * (long) Integer.rotateLeft((int) (hashCode * 0xcc9e2d51L), 15));
    }

    /**
     * The index table for the first n pairs, or null when n is below 2. A key given twice yields
     * an Object[] whose element 2 is the SerializedError describing it.
     */
    public static Object build(Object[] alternatingKeysAndValues, int n, int tableSize, int keyOffset) {
        if (n < 2) {
            return null;
        }
        // The mask reaches every slot only when tableSize is a power of two, and a free slot must
        // remain or probing never ends.
        int mask = tableSize - 1;
        int[] table = new int[tableSize];
        Arrays.fill(table, -1);
        for (int entryIndex = 0; entryIndex < n; entryIndex++) {
            Object key = alternatingKeysAndValues[2 * entryIndex + keyOffset];
            Object value = alternatingKeysAndValues[2 * entryIndex + (keyOffset ^ 1)];
            if (key == null || value == null) {
                throw new NullPointerException("null key or value in an immutable map");
            }
            for (int h = smear(key.hashCode()); ; h++) {
                h &= mask;
                int previous = table[h];
                if (previous == -1) {
                    // The slot stores the key's array index, so index ^ 1 finds the value: 2i with
                    // offset 0 gives 2i+1, and 2i+1 with offset 1 gives 2i.
                    table[h] = 2 * entryIndex + keyOffset;
                    break;
                }
                if (key.equals(alternatingKeysAndValues[previous])) {
                    // With keys a, b, a, entry 2 hits a's slot and the result carries the table,
                    // index 2, and the new and earlier values of a.
                    return new Object[] {table, entryIndex, new SerializedError(key, value, alternatingKeysAndValues[previous ^ 1])};
                }
            }
        }
        return table;
    }

    /** The value for key, or null when it is absent. */
    public static Object lookup(Object table, Object[] alternatingKeysAndValues, int size, int keyOffset, Object key) {
        if (key == null) {
            return null;
        }
        if (size == 1) {
            // A single pair has no table and is compared directly.
            return alternatingKeysAndValues[keyOffset].equals(key) ? alternatingKeysAndValues[keyOffset ^ 1] : null;
        }
        if (table == null) {
            return null;
        }
        int[] indexes = (int[]) table;
        int mask = indexes.length - 1;
        for (int h = smear(key.hashCode()); ; h++) {
            h &= mask;
            int keyIndex = indexes[h];
            // An empty slot ends the probe chain, so the key is absent.
            if (keyIndex == -1) {
                return null;
            }
            if (key.equals(alternatingKeysAndValues[keyIndex])) {
                return alternatingKeysAndValues[keyIndex ^ 1];
            }
        }
    }

    @Override
    public Object get(Object key) {
        return lookup(table, alternatingKeysAndValues, size, 0, key);
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Set entrySet() {
        return new ImmutableMapEntrySet(this, alternatingKeysAndValues, 0, size);
    }

    @Override
    public Set keySet() {
        return new MapKeySet(this, new KeyArray(alternatingKeysAndValues, 0, size));
    }
}

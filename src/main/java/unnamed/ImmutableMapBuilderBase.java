/*
 * Builds a map by appending each pair to one flat array, key at 2*i and value at 2*i+1, and grows
 * the array as needed. buildOrThrow hands the array and the pair count to HashTables. Both putAll
 * overloads feed entries through put, so the same null checks apply to them.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

/** Collects key-value pairs, in order, for an immutable map. */
public class ImmutableMapBuilderBase {
    public Object[] keysAndValues;
    public int size;

    public ImmutableMapBuilderBase(int expectedSize) {
        // Room for expectedSize pairs. A negative size throws NegativeArraySizeException, and 0 is
        // allowed because put grows the array.
        this.keysAndValues = new Object[2 * expectedSize];
    }

    public ImmutableMapBuilderBase put(Object key, Object value) {
        if (key == null || value == null) {
            throw new NullPointerException("null key or value in an immutable map: " + key + "=" + value);
        }
        // Grows to at least double: with 4 slots and size 2, the third pair needs 6, so the array
        // becomes max(6, 8) = 8 slots; from 0 slots it becomes 2.
        if (2 * (size + 1) > keysAndValues.length) {
            keysAndValues = Arrays.copyOf(keysAndValues, Math.max(2 * (size + 1), 2 * keysAndValues.length));
        }
        keysAndValues[2 * size] = key;
        keysAndValues[2 * size + 1] = value;
        size++;
        return this;
    }

    public ImmutableMapBuilderBase putAll(Map map) {
        return putAll(map.entrySet());
    }

    public ImmutableMapBuilderBase putAll(Iterable entries) {
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            put(entry.getKey(), entry.getValue());
        }
        return this;
    }

    /** The map of the pairs put so far; a key put twice throws IllegalArgumentException. */
    public BaseImmutableMap buildOrThrow() {
        return new HashTables(keysAndValues, size);
    }

    public BaseImmutableMap build() {
        return buildOrThrow();
    }
}

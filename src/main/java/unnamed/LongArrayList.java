/*
 * A growable list of primitive longs backing protobuf repeated fields. It stores values in an
 * array in which only the first size slots are live. Every mutator shown calls ensureMutable
 * before it changes anything. The boxed List methods convert Long objects to and from the
 * primitive storage. equals and hashCode match a generic List of the same Longs.
 * mutableCopyWithCapacity creates a mutable copy with room to grow.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class LongArrayList extends AbstractMutableList implements RandomAccess, ProtobufList, ImmutableMarker {
    public static final long[] EMPTY_LONGS = new long[0];
    /**
     * The shared empty instance, built with the zero-length array and mutable set to false.
     */
    public static final LongArrayList EMPTY_LIST = new LongArrayList(EMPTY_LONGS, 0, false);
    public long[] values;
    /**
     * The number of live elements. Slots from size up to values.length are spare capacity.
     */
    public int size;

    public LongArrayList(long[] values, int size, boolean mutable) {
        super(mutable);
        this.values = values;
        this.size = size;
    }

    @Override
    public final void add(int i, Object o) {
        // The cast comes before ensureMutable, so a non-Long argument raises ClassCastException
        // even on an immutable list.
        long longValue = (Long) o;
        ensureMutable();
        // i equal to size is allowed and appends at the end.
        if (i < 0 || i > this.size) {
            IndexErrors.fail(ErrorFormatter.format(this.size, i, (byte) 13, "Index:", ", Size:"));
            return;
        }
        int next = i + 1;
        long[] array = this.values;
        if (size < array.length) {
            System.arraycopy(array, i, array, next, size - i);
        } else {
            // Capacity grows by about half plus one, with a minimum of 10. For example, a length
            // of 10 becomes 16 and a length of 0 becomes 10. The two copies leave the gap at i, so
            // no further shift is needed.
            long[] grown = new long[Math.max((array.length * 3) / 2 + 1, 10)];
            System.arraycopy(this.values, 0, grown, 0, i);
            System.arraycopy(this.values, i, grown, next, this.size - i);
            this.values = grown;
        }
        this.values[i] = longValue;
        this.size++;
        this.modCount++;
    }

    @Override
    public final boolean addAll(Collection collection) {
        ensureMutable();
        // getClass on a null collection throws NullPointerException before anything changes.
        collection.getClass();
        if (!(collection instanceof LongArrayList)) {
            return super.addAll(collection);
        }
        LongArrayList other = (LongArrayList) collection;
        int otherSize = other.size;
        if (otherSize == 0) {
            return false;
        }
        int currentSize = this.size;
        // Rejects a combined size that would overflow int instead of wrapping to a negative
        // length.
        if (Integer.MAX_VALUE - currentSize < otherSize) {
            throw new OutOfMemoryError();
        }
        int newSize = currentSize + otherSize;
        long[] array = this.values;
        if (newSize > array.length) {
            // Grows to exactly newSize, leaving no spare capacity.
            this.values = Arrays.copyOf(array, newSize);
        }
        System.arraycopy(other.values, 0, this.values, this.size, other.size);
        this.size = newSize;
        this.modCount++;
        return true;
    }

    public final long getLong(int i) {
        ensureIndexInRange(i);
        return this.values[i];
    }

    @Override
    public final LongArrayList mutableCopyWithCapacity(int i) {
        // The new capacity must hold every current element. i can be 0 only when the list is
        // empty, and then the shared empty array is reused.
        if (i < this.size) {
            Failures.fail();
            return null;
        }
        long[] copy = i == 0 ? EMPTY_LONGS : Arrays.copyOf(this.values, i);
        return new LongArrayList(copy, this.size, true);
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) != -1;
    }

    public final void addLong(long j) {
        ensureMutable();
        int i = this.size;
        long[] array = this.values;
        // Grows with the same rule as add(int, Object), but only when the array is full.
        if (i == array.length) {
            long[] grown = new long[Math.max(array.length * 3 / 2 + 1, 10)];
            System.arraycopy(array, 0, grown, 0, i);
            this.values = grown;
        }
        long[] current = this.values;
        int index = this.size;
        this.size = index + 1;
        current[index] = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any other List falls back to the generic element-by-element comparison.
        if (!(obj instanceof LongArrayList)) {
            return super.equals(obj);
        }
        LongArrayList other = (LongArrayList) obj;
        int currentSize = this.size;
        if (currentSize != other.size) {
            return false;
        }
        long[] otherValues = other.values;
        for (int index = 0; index < currentSize; index++) {
            if (this.values[index] != otherValues[index]) {
                return false;
            }
        }
        return true;
    }

    public final void ensureIndexInRange(int i) {
        int currentSize = this.size;
        if (i < 0 || i >= currentSize) {
            IndexErrors.fail(ErrorFormatter.format(this.size, i, (byte) 13, "Index:", ", Size:"));
        }
    }

    @Override
    public final Object get(int i) {
        ensureIndexInRange(i);
        return Long.valueOf(this.values[i]);
    }

    @Override
    public final int hashCode() {
        int i = 1;
        for (int index = 0; index < this.size; index++) {
            long j = this.values[index];
            // Folds each long the way Long.hashCode does and combines the results like
            // List.hashCode. For example, the list [1] hashes to 31 * 1 + 1 = 32, which equals a
            // java.util.List holding Long 1.
            i = (i * 31) + ((int) (j ^ (j >>> 32)));
        }
        return i;
    }

    @Override
    public final int indexOf(Object obj) {
        // Only Long arguments can match, so Integer 1 returns -1 even when 1L is present.
        if (obj instanceof Long) {
            long longValue = ((Long) obj).longValue();
            int currentSize = this.size;
            for (int index = 0; index < currentSize; index++) {
                if (this.values[index] == longValue) {
                    return index;
                }
            }
        }
        return -1;
    }

    @Override
    public final Object remove(int i) {
        ensureMutable();
        ensureIndexInRange(i);
        long[] array = this.values;
        long j = array[i];
        int currentSize = this.size;
        // Removing the last element needs no shift, only a smaller size.
        if (i < currentSize - 1) {
            System.arraycopy(array, i + 1, array, i, (currentSize - i) - 1);
        }
        this.size--;
        this.modCount++;
        return Long.valueOf(j);
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        ensureMutable();
        if (toIndex >= fromIndex) {
            long[] array = this.values;
            // Shifts the tail down over the removed span. For example, with size 5, from 1 and to
            // 3, two elements move from index 3 to index 1 and size becomes 3.
            System.arraycopy(array, toIndex, array, fromIndex, this.size - toIndex);
            this.size -= toIndex - fromIndex;
            this.modCount++;
            return;
        }
        IndexErrors.fail("toIndex < fromIndex");
    }

    @Override
    public final Object set(int i, Object obj) {
        long longValue = ((Long) obj).longValue();
        ensureMutable();
        ensureIndexInRange(i);
        long[] array = this.values;
        long j = array[i];
        // A replacement keeps the structure the same, so modCount is not bumped.
        array[i] = longValue;
        return Long.valueOf(j);
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final boolean add(Object obj) {
        addLong(((Long) obj).longValue());
        return true;
    }
}

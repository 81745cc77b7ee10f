/*
 * Read-only Collection view over an int array whose elements are exposed as UInt objects. Size and
 * emptiness come from the array length, and membership unwraps UInt arguments and searches the
 * array through UIntArrays.contains. Iteration and toArray are handed to helper classes, and every
 * add, remove, retain and clear method throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class UIntArrayCollection implements Collection, ReadOnlyUIntCollection {

    /**
     * The array is kept as passed, not copied, so later writes to it show through this view.
     */
    public final int[] storage;

    public UIntArrayCollection(int[] iArr) {
        this.storage = iArr;
    }

    @Override // java.util.Collection
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final boolean contains(Object obj) {
        // Only UInt instances can match; any other object, including null, gives false.
        return (obj instanceof UInt) && UIntArrays.contains(this.storage, ((UInt) obj).storage);
    }

    @Override // java.util.Collection
    public final boolean containsAll(Collection collection) {
        // A null argument throws NullPointerException here before any element is checked.
        collection.getClass();
        // An empty argument is contained trivially; otherwise every element must be a UInt found
        // in the array, and the first miss returns false.
        if (collection.isEmpty()) {
            return true;
        }
        for (Object obj : collection) {
            if ((obj instanceof UInt) && UIntArrays.contains(this.storage, ((UInt) obj).storage)) {
                continue;
            }
            return false;
        }
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof UIntArrayCollection) && this.storage.equals(((UIntArrayCollection) obj).storage);
    }

    @Override
    public final int hashCode() {
        // The hash is computed from the array contents.
        return Arrays.hashCode(this.storage);
    }

    @Override // java.util.Collection
    public final boolean isEmpty() {
        return this.storage.length == 0;
    }

    @Override // java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        return new UIntArrayIterator(this.storage, (byte) 4);
    }

    @Override // java.util.Collection
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final int size() {
        return this.storage.length;
    }

    @Override // java.util.Collection
    public final Object[] toArray() {
        return AbstractCoroutineContext.toUntypedArray(this);
    }

    @Override
    public final String toString() {
        // For example, storage {1, 2} prints as UIntArray(storage=[1, 2]).
        return "UIntArray(storage=" + Arrays.toString(this.storage) + ")";
    }

    @Override // java.util.Collection
    public final Object[] toArray(Object[] tArr) {
        // A null target array throws NullPointerException here, before any copying.
        tArr.getClass();
        return AbstractCoroutineContext.toTypedArray(this, tArr);
    }
}

/*
 * Exposes an array of okio ByteStrings as a read-only, random-access Kotlin list, with a parallel
 * int array kept alongside it. The search methods reject any argument that is not a ByteString
 * before delegating to AbstractList's element scan.
 */
package unnamed;

import java.util.RandomAccess;

import kotlin.collections.AbstractList;
import okio.ByteString;

public final class IndexedElementList extends AbstractList implements RandomAccess {
    public final ByteString[] elements;
    public final int[] indices;

    public IndexedElementList(ByteString[] elements, int[] indices) {
        this.elements = elements;
        this.indices = indices;
    }

    @Override
    public final boolean contains(Object obj) {
        // This early type check makes the search methods return false or -1 for foreign objects
        // without scanning.
        if (!(obj instanceof ByteString)) {
            return false;
        }
        return super.contains((ByteString) obj);
    }

    @Override
    public final Object get(int i) {
        // An index outside the array throws ArrayIndexOutOfBoundsException.
        return this.elements[i];
    }

    @Override
    public final int getSize() {
        return this.elements.length;
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof ByteString)) {
            return -1;
        }
        return super.indexOf((ByteString) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof ByteString)) {
            return -1;
        }
        return super.lastIndexOf((ByteString) obj);
    }
}

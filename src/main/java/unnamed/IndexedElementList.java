package unnamed;

import java.util.RandomAccess;

public final class IndexedElementList extends j0 implements RandomAccess {
    public final i9[] elements;
    public final int[] indices;

    public IndexedElementList(i9[] elements, int[] indices) {
        super(0);
        this.elements = elements;
        this.indices = indices;
    }

    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof i9)) {
            return false;
        }
        return super.contains((i9) obj);
    }

    @Override
    public final Object get(int i) {
        return this.elements[i];
    }

    @Override
    public final int getSize() {
        return this.elements.length;
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof i9)) {
            return -1;
        }
        return super.indexOf((i9) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof i9)) {
            return -1;
        }
        return super.lastIndexOf((i9) obj);
    }
}

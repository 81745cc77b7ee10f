package unnamed;

import java.util.AbstractList;
import java.util.List;

/**
 * size() reports getSize() and remove(int) hands on to removeAt. Subclasses provide both.
 */
public abstract class AbstractIndexedList extends AbstractList implements List, Indexed {
    public AbstractIndexedList() {}

    public AbstractIndexedList(int i) {}

    public abstract Object removeAt(int index);

    public abstract int getSize();

    @Override
    public final Object remove(int index) {
        return removeAt(index);
    }

    @Override
    public final int size() {
        return getSize();
    }
}

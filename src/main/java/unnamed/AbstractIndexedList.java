package unnamed;

import java.util.AbstractList;
import java.util.List;

/**
 * size() reports getSize(). Subclasses provide the items through getItem and getSize.
 */
public abstract class AbstractIndexedList extends AbstractList implements List, Indexed {
    public AbstractIndexedList() {}

    public AbstractIndexedList(int i) {}

    public abstract Object getItem(int index);

    public abstract int getSize();

    @Override
    public final Object remove(int index) {
        return getItem(index);
    }

    @Override
    public final int size() {
        return getSize();
    }
}

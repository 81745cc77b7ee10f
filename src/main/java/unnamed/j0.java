package unnamed;

import java.util.AbstractList;

/**
 * A read-only list whose size() is getSize().
 */
public abstract class j0 extends AbstractList {
    public j0(int i) {}

    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }
}

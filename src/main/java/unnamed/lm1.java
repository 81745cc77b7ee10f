package unnamed;

import java.util.ArrayList;
import java.util.RandomAccess;

/** Repeated field backed by an ArrayList; n is the shared empty, frozen instance. */
public final class lm1 extends AbstractMutableList implements jl1, RandomAccess {
    public static final lm1 n = new lm1(new ArrayList(0), false);
    public final ArrayList list;

    public lm1(ArrayList list, boolean mutable) {
        super(mutable);
        this.list = list;
    }

    @Override
    public final Object get(int i) {
        return this.list.get(i);
    }

    @Override
    public final int size() {
        return this.list.size();
    }

    @Override
    public final void add(int i, Object obj) {
        ensureMutable();
        this.list.add(i, obj);
        this.modCount++;
    }

    @Override
    public final Object remove(int i) {
        ensureMutable();
        this.modCount++;
        return this.list.remove(i);
    }

    @Override
    public final Object set(int i, Object obj) {
        ensureMutable();
        return this.list.set(i, obj);
    }
}

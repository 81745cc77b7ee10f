/*
 * Wraps an ArrayList as a list whose add, remove and set each call ensureMutable first, with the
 * mutable flag fixed at construction.
 */
package unnamed;

import java.util.ArrayList;
import java.util.RandomAccess;

/** Repeated field backed by an ArrayList; EMPTY_LIST is the shared empty, frozen instance. */
public final class ProtobufArrayList extends AbstractMutableList implements RepeatedField, RandomAccess {
    /**
     * Built with mutable false and an empty list, so this one instance can be shared by every
     * field that has no elements.
     */
    public static final ProtobufArrayList EMPTY_LIST = new ProtobufArrayList(new ArrayList(0), false);
    public final ArrayList list;

    public ProtobufArrayList(ArrayList list, boolean mutable) {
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
        // modCount grows on add and remove but not on set, since only changes in size count as
        // structural.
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

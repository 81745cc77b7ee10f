/*
 * Routes iteration through a list view that createAsList builds once and that is then cached in
 * asList.
 */
package unnamed;

import java.util.Iterator;

/** A set that cannot be changed, iterated in the order of its list view. */
public abstract class ImmutableSetBase extends ImmutableSet {
    public transient ImmutableList asList;

    public abstract ImmutableList createAsList();

    public abstract int copyIntoArray(int offset, Object[] dst);

    public abstract boolean isPartialView();

    public ImmutableList asList() {
        // The field is read once into a local. Nothing is locked, so concurrent first calls may
        // each run createAsList, and the last write stays.
        ImmutableList list = asList;
        if (list == null) {
            list = createAsList();
            asList = list;
        }
        return list;
    }

    public UnmodifiableListIterator listIterator() {
        return asList().listIterator();
    }

    @Override
    public Iterator iterator() {
        return listIterator();
    }
}

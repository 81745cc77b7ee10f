/*
 * Abstract set that only declares its list view, array copy, partial-view test and read-only
 * iterator.
 */
package unnamed;

/** A set that cannot be changed, backed by a list in iteration order. */
public abstract class IndexedSet extends ImmutableSet {
    public abstract IndexedList asList();

    public abstract int copyIntoArray(int offset, Object[] dst);

    public abstract boolean isPartialView();

    public abstract ReadOnlyListIterator readOnlyIterator();
}

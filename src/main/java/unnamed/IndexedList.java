package unnamed;

/** A list that cannot be changed, read by index. */
public abstract class IndexedList extends ImmutableList {
}

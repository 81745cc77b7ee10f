package unnamed;

import java.util.ListIterator;

/** A list iterator that cannot remove, add or set; subclasses make add and set throw too. */
public abstract class UnmodifiableListIterator extends ReadOnlyListIterator implements ListIterator {
}

/*
 * Abstract list with a mutability flag. Subclasses call ensureMutable before every change. Once
 * makeImmutable runs, none of these methods set the flag back, so later changes fail.
 */
package unnamed;

import java.util.AbstractList;

/** List that can be frozen: once not mutable, every mutator fails in ensureMutable. */
public abstract class AbstractMutableList extends AbstractList {
    public boolean isMutable;

    public AbstractMutableList(boolean mutable) {
        this.isMutable = mutable;
    }

    public final void ensureMutable() {
        if (!this.isMutable) {
            // A frozen list fails every change with this exception.
            throw new UnsupportedOperationException();
        }
    }

    public final void makeImmutable() {
        this.isMutable = false;
    }
}

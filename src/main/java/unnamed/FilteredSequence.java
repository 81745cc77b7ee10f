/*
 * A lazy filtered view of another sequence, evaluated through FilteredIterator.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

/**
 * The elements of sequence for which predicate gives sendWhen.
 */
public final class FilteredSequence implements ValueSequence {
    public final ValueSequence sequence;
    public final boolean sendWhen;
    public final Function1 predicate;

    public FilteredSequence(ValueSequence sequence, boolean sendWhen, Function1 predicate) {
        this.sequence = sequence;
        this.sendWhen = sendWhen;
        this.predicate = predicate;
    }

    @Override
    public Iterator iterator() {
        return new FilteredIterator(this);
    }
}

/*
 * Wraps a sequence so that only one iterator can ever be taken from it.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Gives the iterator of the wrapped sequence once; a second call throws.
 */
public final class OnceSequence implements ValueSequence {
    private final AtomicReference<ValueSequence> sequence;

    public OnceSequence(ValueSequence sequence) {
        this.sequence = new AtomicReference<>(sequence);
    }

    @Override
    public Iterator iterator() {
        // getAndSet clears the reference atomically, so when two threads call at once exactly one
        // gets the source and the other throws; the wrapper stops holding the sequence after that
        // call.
        ValueSequence source = sequence.getAndSet(null);
        if (source == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        return source.iterator();
    }
}

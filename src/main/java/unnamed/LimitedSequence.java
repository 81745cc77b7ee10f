/*
 * Caps a sequence at count elements without copying it: the source is iterated only while the cap
 * allows, and take narrows the cap without nesting wrappers.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The first count elements of sequence; kind tells which limit it was made as.
 */
public final class LimitedSequence implements ValueSequence, SubSequenceSource {
    public final ValueSequence sequence;
    public final int count;
    public final byte kind;

    public LimitedSequence(ValueSequence sequence, int count, byte kind) {
        this.sequence = sequence;
        this.count = count;
        this.kind = kind;
    }

    @Override
    public ValueSequence take(int count) {
        // With count 5, take(3) gives a new LimitedSequence of 3 over the same source, while
        // take(7) returns this.
        return count >= this.count ? this : new LimitedSequence(sequence, count, kind);
    }

    @Override
    public Iterator iterator() {
        Iterator source = sequence.iterator();
        return new Iterator() {
            private int left = count;

            @Override
            public boolean hasNext() {
                // Checking left first means the source's hasNext is never called once count
                // elements have been returned.
                return left > 0 && source.hasNext();
            }

            @Override
            public Object next() {
                if (left == 0) {
                    throw new NoSuchElementException();
                }
                left--;
                return source.next();
            }
        };
    }
}

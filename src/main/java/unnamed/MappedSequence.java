/*
 * A lazy mapping: every iterator call opens a fresh iterator over the source, and transform runs
 * on an element only when next is called, once per call.
 */
package unnamed;

import java.util.Iterator;

/**
 * The elements of sequence passed through transform; kind tells which mapping it was made as.
 */
public final class MappedSequence implements ValueSequence {
    public final ValueSequence sequence;
    public final UnaryFunction transform;
    public final byte kind;

    public MappedSequence(ValueSequence sequence, UnaryFunction transform, byte kind) {
        this.sequence = sequence;
        this.transform = transform;
        this.kind = kind;
    }

    @Override
    public Iterator iterator() {
        Iterator source = sequence.iterator();
        return new Iterator() {
            @Override
            public boolean hasNext() {
                return source.hasNext();
            }

            @Override
            public Object next() {
                // No remove is defined, so remove falls back to the Iterator default and throws.
                return transform.invoke(source.next());
            }
        };
    }
}

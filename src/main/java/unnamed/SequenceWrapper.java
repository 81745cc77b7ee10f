/*
 * Adapts an existing iterator to ValueSequence.
 */
package unnamed;

import java.util.Iterator;

/**
 * A sequence over the given iterator; kind tells which wrapper it was made as.
 */
public final class SequenceWrapper implements ValueSequence {
    public final Iterator source;
    public final byte kind;

    public SequenceWrapper(Iterator source, byte kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Iterator iterator() {
        // Every call returns the same iterator, so the sequence can be walked through only once.
        return source;
    }
}

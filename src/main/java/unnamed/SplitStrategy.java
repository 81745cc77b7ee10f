/*
 * Implementations return an iterator over the pieces of sequence, using splitter.
 */
package unnamed;

import java.util.Iterator;

/** Splits a sequence into pieces. */
public interface SplitStrategy {
    Iterator splitIterator(TextSplitter splitter, CharSequence sequence);
}

/*
 * Sequence with no elements. Each iterator it returns reports no next element.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;

public final class BlankSequence implements ValueSequence {
    public static final BlankSequence INSTANCE = new BlankSequence();

    @Override
    public Iterator iterator() {
        return Collections.emptyIterator();
    }
}

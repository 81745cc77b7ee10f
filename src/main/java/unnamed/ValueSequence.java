/*
 * Anything that can hand out a raw Iterator over its values.
 */
package unnamed;

import java.util.Iterator;

public interface ValueSequence {
    Iterator iterator();
}

/*
 * Read interface in which each key maps to a collection of its values.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;

/** A map from keys to collections of values. */
public interface Multimap {
    Map asMap();

    int size();

    Collection get(Object key);
}

/*
 * Keeps entries in two places: an ordered list, and a TreeMap that keeps its keys sorted.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Sorted entries kept in a list, with the entries that did not fit in a map. */
public class SortedEntries {
    public final List entryList = new ArrayList();
    public Map overflowEntries = new TreeMap();
}

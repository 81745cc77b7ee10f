/*
 * Works only by removal, going backwards from the end so that indices not yet visited stay where
 * they are.
 */
package unnamed;

import com.google.common.base.Predicate;

import java.util.List;

public final class ListRemoval {
    /**
     * Finishes removing the elements that the predicate accepts from a list that cannot set:
     * elements from `from` on are checked one by one from the end, then the already compacted
     * range between `to` and `from` is dropped.
     */
    public static void removeRemaining(List list, Predicate predicate, int to, int from) {
        // With size 6, to 1 and from 3, indices 5 and 4 are tested, then 2 and 1 are removed
        // outright.
        for (int n = list.size() - 1; n > from; n--) {
            if (predicate.apply(list.get(n))) {
                list.remove(n);
            }
        }
        for (int n = from - 1; n >= to; n--) {
            list.remove(n);
        }
    }
}

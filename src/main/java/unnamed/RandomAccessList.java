/*
 * A raw List marked RandomAccess, with sliceFrom returning another such list.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface RandomAccessList extends List, RandomAccess {
    RandomAccessList sliceFrom(int startIndex);
}

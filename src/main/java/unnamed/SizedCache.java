/*
 * A Glide LruCache whose capacity counts entries, one each.
 */
package unnamed;

import com.bumptech.glide.util.LruCache;

/** A least-recently-used cache holding at most the given number of entries. */
public final class SizedCache extends LruCache {
    public SizedCache(long size) {
        super(size);
    }
}

/*
 * Mutable record of one disk cache slot that links its key and files to the editor writing it now,
 * or null when none is.
 */
package unnamed;

import java.io.File;

/** A disk cache entry: its key, the file an edit writes, and whether a value was published. */
public final class CacheEntry {
    public final String key;
    public final File[] files;
    public boolean readable;
    public CacheEditor currentEditor;

    public CacheEntry(String key, File[] files) {
        this.key = key;
        this.files = files;
    }
}

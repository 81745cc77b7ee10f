/*
 * Tracks the clean files of a size-bounded file cache and keeps its journal and total size in step
 * with them. completeEdit commits or discards an editor's dirty file and appends a CLEAN or REMOVE
 * line. remove deletes a file and logs REMOVE, and trim evicts in least-recently-used order. All
 * of them share size, files, operationCount and writer under the instance lock. writer must be
 * open for any call that appends to the journal, and rebuild swaps in a compact journal listing
 * only the live entries.
 */
package unnamed;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Size-bounded file cache with a journal. files keeps the readable entries, least recently used
 * first; writer appends to the journal and is null once the cache is closed.
 */
public final class DiskCache {
    public final File directory;
    public final long maxSize;
    public final boolean singleValueMode;
    /**
     * Access order (third argument true) moves an entry to the end on every get or put, so
     * iteration starts with the least recently used key.
     */
    public final LinkedHashMap<String, File> files = new LinkedHashMap<>(0, 0.75f, true);
    /**
     * Sum of the clean files' lengths in bytes, adjusted on every commit and removal.
     */
    public long size;
    /**
     * Counts the journal lines written, and needsRebuild compares it with the number of live
     * entries.
     */
    public int operationCount;
    public Writer writer;

    public DiskCache(File directory, long maxSize, boolean singleValueMode) {
        this.directory = directory;
        this.maxSize = maxSize;
        this.singleValueMode = singleValueMode;
    }

    /** Removes the least recently used entries until the cache fits in maxSize. */
    public final synchronized void trim() throws IOException {
        // Stops when the map is empty, even if size is still above maxSize.
        while (this.size > this.maxSize && !this.files.isEmpty()) {
            Map.Entry<String, File> eldest = this.files.entrySet().iterator().next();
            remove(eldest.getKey());
        }
    }

    public final synchronized boolean remove(String key) throws IOException {
        File file = this.files.remove(key);
        if (file == null) {
            return false;
        }
        // The length is read before the delete, because a missing file reports length 0.
        this.size -= file.length();
        if (file.exists() && !file.delete()) {
            throw new IOException("failed to delete " + file);
        }
        this.operationCount++;
        this.writer.append("REMOVE ").append(key).append('\n');
        return true;
    }

    /** The journal is rewritten once it holds 2000 redundant lines, and more than live entries. */
    public final synchronized boolean needsRebuild() {
        // For example, 2000 operations with 500 entries qualify, while 2000 operations with 2500
        // entries do not.
        return this.operationCount >= 2000 && this.operationCount >= this.files.size();
    }

    /** Writes a journal of the live entries only and appends to it from then on. */
    public final synchronized void rebuild() throws IOException {
        if (this.writer != null) {
            this.writer.close();
        }
        // Writing to a temporary file and then renaming it means the journal is never seen
        // half-written.
        File temp = new File(this.directory, "journal.tmp");
        Writer out = new BufferedWriter(new FileWriter(temp));
        try {
            // The fixed header lines come first and are ended by a blank line.
            out.write("libcore.io.DiskLruCache\n1\n1\n1\n\n");
            for (Map.Entry<String, File> entry : this.files.entrySet()) {
                // Each live entry is written as one CLEAN line with its current length in bytes.
                out.write("CLEAN " + entry.getKey() + " " + entry.getValue().length() + "\n");
            }
        } finally {
            out.close();
        }
        File journal = new File(this.directory, "journal");
        if (!temp.renameTo(journal)) {
            throw new IOException("failed to rename " + temp);
        }
        // Opened in append mode so that later REMOVE and CLEAN lines follow the rebuilt content.
        this.writer = new BufferedWriter(new FileWriter(journal, true));
    }

    /**
     * Ends an edit of an entry. Unless aborted, the written file becomes the entry's value and the
     * cache is trimmed to maxSize; an aborted edit's file is deleted.
     */
    public final synchronized void completeEdit(CacheEditor editor, boolean aborted) throws IOException {
        CacheEntry entry = (CacheEntry) editor.entry;
        // Only the editor that currently owns the entry may complete it, and any other editor is
        // rejected.
        if (entry.currentEditor != editor) {
            throw new IllegalStateException();
        }
        entry.currentEditor = null;
        // The edit writes to the entry's first file, while the clean copy lives at the key plus
        // ".0": key "abc" becomes "abc.0".
        File dirty = entry.files[0];
        this.operationCount++;
        // An aborted edit, or one whose file was never written, is dropped. An entry that was
        // never readable also gets a REMOVE line, so the journal does not keep it.
        if (aborted || !dirty.exists()) {
            dirty.delete();
            if (!entry.readable) {
                this.writer.append("REMOVE ").append(entry.key).append('\n');
            }
            return;
        }
        File clean = new File(this.directory, entry.key + ".0");
        File old = this.files.get(entry.key);
        if (old != null) {
            // The old value's length is subtracted before the new one is added. For example, size
            // 1000 with an old 300-byte file and a new 500-byte file becomes 1200.
            this.size -= old.length();
        }
        // Any existing clean file is deleted first, because File.renameTo onto an existing target
        // fails on some platforms.
        if (clean.exists() && !clean.delete()) {
            throw new IOException("failed to delete " + clean);
        }
        if (!dirty.renameTo(clean)) {
            throw new IOException("failed to rename " + dirty);
        }
        // put also moves the key to the most recently used end.
        this.files.put(entry.key, clean);
        this.size += clean.length();
        entry.readable = true;
        this.writer.append("CLEAN ").append(entry.key).append(' ').append(String.valueOf(clean.length())).append('\n');
        // With a maxSize of 1100, the 1200 above triggers trim, which evicts least recently used
        // entries until the size fits.
        if (this.size > this.maxSize) {
            trim();
        }
    }
}

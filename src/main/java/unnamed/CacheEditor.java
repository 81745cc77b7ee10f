/*
 * One class that serves four unrelated roles, and the constructor picks which one, so the meaning
 * of entry, owner and value depends on how the object was built. As a disk-cache editor, it holds
 * the cache, the entry and per-file written flags. As a preference-backed string, it holds the
 * consent state and a key, and caches the value it read. As a Supplier, it builds a Glide registry
 * while guarding against recursive calls. Calling a method that belongs to a different role fails
 * on the cast.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.tracing.Trace;

import com.bumptech.glide.load.model.ModelLoaderRegistry;
import com.google.common.base.Supplier;

import java.io.File;
import java.io.IOException;
import java.util.List;

public final class CacheEditor implements Supplier {
    public final Object entry;
    public final Object owner;
    public Object value;
    /**
     * In the preference role this marks that value has been loaded once. In the Supplier role it
     * is true only while a registry is being built.
     */
    public boolean initializing;

    public CacheEditor(DiskCache cache, CacheEntry entry) {
        owner = cache;
        this.entry = entry;
        // Per-value written flags exist only for an entry that is not yet readable, one per file.
        value = entry.readable ? null : new boolean[entry.files.length];
    }

    public void commit() throws IOException {
        DiskCache cache = (DiskCache) owner;
        cache.completeEdit(this, false);
    }

    /**
     * Holds the cache's lock so that the ownership check, the written flag and the directory
     * creation are not interleaved with other code that locks the same cache. It throws if another
     * editor or none now owns the entry. It marks file 0 as written only for an entry that is not
     * yet readable.
     */
    public File getFile() {
        File file;
        synchronized (((DiskCache) owner)) {
            if (((CacheEntry) entry).currentEditor != this) {
                throw new IllegalStateException();
            }
            if (!((CacheEntry) entry).readable) {
                ((boolean[]) value)[0] = true;
            }
            file = ((CacheEntry) entry).files[0];
            ((DiskCache) owner).directory.mkdirs();
        }
        return file;
    }

    /**
     * The flag is set before reading, so a null result is cached too and the preferences are not
     * queried again.
     */
    public String getString() {
        if (!initializing) {
            initializing = true;
            value = ((ConsentState) owner).getPreferences().getString((String) entry, null);
        }
        return (String) value;
    }

    public CacheEditor(com.bumptech.glide.Glide glide, List list, AbstractCoroutineContext abstractCoroutineContext) {
        entry = glide;
        value = list;
        owner = abstractCoroutineContext;
    }

    /**
     * Here owner is a RegistryCallback that wraps this editor, unlike the other constructors,
     * which take owner from an argument.
     */
    public CacheEditor(ModelLoaderRegistry modelLoaderRegistry, LoaderConfig loaderConfig) {
        owner = new RegistryCallback(this);
        value = modelLoaderRegistry;
        entry = loaderConfig;
    }

    public CacheEditor(ConsentState consentState, String key) {
        owner = consentState;
        NullChecks.checkNotNull(key);
        entry = key;
    }

    /**
     * SharedPreferences.apply updates memory at once and writes to disk in the background. The
     * cached value is replaced, but if getString has not run yet it will still read once.
     */
    public void putString(String value) {
        SharedPreferences.Editor edit = ((ConsentState) owner).getPreferences().edit();
        edit.putString((String) entry, value);
        edit.apply();
        this.value = value;
    }

    @Override
    public Object get() {
        // While createRegistry runs, the flag is true, so a nested get from inside it takes the
        // warning branch and returns null. The finally block clears the flag, so a later call
        // builds a fresh registry.
        if (!initializing) {
            Trace.beginSection("Glide registry");
            initializing = true;
            try {
                return DispatcherChecks.createRegistry((com.bumptech.glide.Glide) entry, (List) value, (AbstractCoroutineContext) owner);
            } finally {
                initializing = false;
                Trace.endSection();
            }
        } else {
            Warnings.warn("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!");
            return null;
        }
    }
}

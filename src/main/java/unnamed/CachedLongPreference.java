/*
 * Reads one long from the SharedPreferences that a ConsentState provides and caches it after the
 * first read; writes go back through an asynchronous apply and replace the cached value.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Objects;

public final class CachedLongPreference {
    public final ConsentState preferences;
    public final long defaultValue;
    public final String key;
    public long cachedValue;
    public boolean loaded;

    public CachedLongPreference(ConsentState source, String name, long defaultValue) {
        Objects.requireNonNull(source);
        this.preferences = source;
        Checks.checkNotEmpty(name);
        this.key = name;
        this.defaultValue = defaultValue;
    }

    public final long getValue() {
        // The first call loads the stored value, or defaultValue when the key is absent; later
        // calls return the cache without touching preferences.
        if (!this.loaded) {
            this.loaded = true;
            this.cachedValue = this.preferences.getPreferences().getLong(this.key, this.defaultValue);
        }
        return this.cachedValue;
    }

    public final void setValue(long newValue) {
        SharedPreferences.Editor editor = this.preferences.getPreferences().edit();
        editor.putLong(this.key, newValue);
        editor.apply();
        // loaded is left unchanged here, so a getValue that has not loaded yet still reads from
        // preferences rather than returning this cached value.
        this.cachedValue = newValue;
    }
}

/*
 * Tracks whether the session is ready and keeps an LRU cache of parsed configs keyed by app id.
 */
package unnamed;

import androidx.collection.LruCache;

/** Holds the parsed EES configs of up to 20 apps. */
public final class Session {
    public ClientChannel services;
    public Object core;
    public Object payload;
    public boolean ready;
    /**
     * Each entry counts as one, so a 21st distinct app evicts the least recently used config.
     */
    public final LruCache<String, EesConfig> configCache = new LruCache<>(20);

    public final void ensureReady() {
        if (!this.ready) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final EesConfig parseConfig(String appId, byte[] config) {
        // Parsing does not cache anything; callers pass the result to cacheConfig.
        return new EesConfig(appId, config);
    }

    public final void cacheConfig(String appId, EesConfig config) {
        if (config != null) {
            this.configCache.put(appId, config);
        }
    }
}

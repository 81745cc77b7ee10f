package unnamed;

import androidx.collection.LruCache;

/** Holds the parsed EES configs of up to 20 apps. */
public final class Session {
    public ClientChannel services;
    public Object core;
    public Object payload;
    public boolean ready;
    public final LruCache<String, AppConfig2> configCache = new LruCache<>(20);

    public final void ensureReady() {
        if (!this.ready) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final AppConfig2 parseConfig(String appId, byte[] config) {
        return new AppConfig2(appId, config);
    }

    public final void cacheConfig(String appId, AppConfig2 config) {
        if (config != null) {
            this.configCache.put(appId, config);
        }
    }
}

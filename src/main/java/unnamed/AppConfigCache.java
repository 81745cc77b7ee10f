/*
 * Keeps up to 20 parsed configs keyed by app id. On a miss it loads the stored record from the
 * session's database, parses it and stores the result through the session.
 */
package unnamed;

import androidx.collection.LruCache;

public final class AppConfigCache extends LruCache {
    public final Session owner;

    public AppConfigCache(Session session) {
        super(20);
        this.owner = session;
    }

    @Override
    public final Object create(Object obj) {
        String appId = (String) obj;
        Assertions.checkNotEmpty(appId);
        Session session = this.owner;
        session.ensureReady();
        Assertions.checkNotEmpty(appId);
        MeasurementStore store = session.services.database;
        ClientChannel.requireInitialized(store);
        ConfigRecord record = store.getConfigRecord(appId);
        // With no stored record, nothing is created and the cache lookup returns null.
        if (record == null) {
            return null;
        }
        AppLogger appLogger = ((AppCore) session.core).logger;
        AppCore.checkInitialized(appLogger);
        appLogger.verboseLogger.log(appId, "Populate EES config from database on cache miss. appId");
        session.cacheConfig(appId, session.parseConfig(appId, (byte[]) record.value));
        // The returned value is read back from the session's own config cache after cacheConfig
        // stores it, not taken from parseConfig directly.
        return (EesConfig) session.configCache.snapshot().get(appId);
    }
}

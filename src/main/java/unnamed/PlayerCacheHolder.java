/*
 * Opens a media3 SimpleCache in the app cache directory, with least-recently-used eviction and a
 * standalone database for its index.
 */
package unnamed;

import android.content.Context;

import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;

import java.io.File;

/**
 * The process-wide streaming cache of the detail player (separate from the download cache).
 * DetailFragment creates the single instance under the class lock.
 */
public final class PlayerCacheHolder {
    public static PlayerCacheHolder instance;

    public final Context appContext;
    public final Cache cache;

    public PlayerCacheHolder(Context context) {
        // Keeps only the application context, so no activity is held.
        this.appContext = context.getApplicationContext();
        this.cache = new SimpleCache(
                new File(appContext.getCacheDir(), "media_cache"),
                new LeastRecentlyUsedCacheEvictor(200L * 1024 * 1024),
                new StandaloneDatabaseProvider(appContext));
    }
}

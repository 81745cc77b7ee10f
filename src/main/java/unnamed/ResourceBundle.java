/*
 * Records the outcome of data fetches: a success overwrites the current key, data, fetcher and
 * source, and each failure adds an exception to throwables.
 */
package unnamed;

import androidx.core.util.Pools;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.GlideException;

import java.util.ArrayList;

/** Receives what a fetch produced for a decode: the data and its keys, or the failure. */
public final class ResourceBundle {
    public final ObjectSource diskCacheProvider;
    public final Pools.Pool pool;
    public final ArrayList throwables = new ArrayList();
    public Key currentSourceKey;
    public Object currentData;
    public DataFetcher currentFetcher;
    public int currentDataSource;
    public Key currentAttemptingKey;

    public ResourceBundle(ObjectSource diskCacheProvider, Pools.Pool pool) {
        this.diskCacheProvider = diskCacheProvider;
        this.pool = pool;
    }

    public void onDataFetcherReady(Key sourceKey, Object data, DataFetcher fetcher, int dataSource, Key attemptedKey) {
        // Each success replaces the previous one, so only the latest fetch is kept.
        this.currentSourceKey = sourceKey;
        this.currentData = data;
        this.currentFetcher = fetcher;
        this.currentDataSource = dataSource;
        this.currentAttemptingKey = attemptedKey;
    }

    public void onDataFetcherFailed(Key attemptedKey, Exception e, DataFetcher fetcher, int dataSource) {
        // The fetcher is cleaned up before the failure is recorded; the list keeps every failure,
        // since nothing here clears it.
        fetcher.cleanup();
        throwables.add(new GlideException("Fetching data failed for " + attemptedKey + " (" + fetcher.getDataSource() + ", " + fetcher.getDataClass() + ")", e));
    }
}

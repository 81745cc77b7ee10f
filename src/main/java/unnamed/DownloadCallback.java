/*
 * Callback pair for a Glide data fetch: success delivers the data, fetcher and keys, and failure
 * delivers the exception.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

public interface DownloadCallback {
    void onFetchReady(Key sourceKey, Object data, DataFetcher fetcher, int source, Key originalKey);

    void onFetchFailed(Key sourceKey, Exception exc, DataFetcher fetcher, int source);
}

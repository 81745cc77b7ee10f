package unnamed;

public interface DownloadCallback {
    void onFetchReady(d80 sourceKey, Object data, jh fetcher, int source, d80 originalKey);

    void onFetchFailed(d80 sourceKey, Exception exc, jh fetcher, int source);
}

/*
 * Declares one argument-free callback, refreshDownloads, that returns nothing.
 */
package unnamed;

/**
 * Told by the download tracker that a download changed or was removed.
 */
public interface DownloadsRefreshListener {
    void refreshDownloads();
}

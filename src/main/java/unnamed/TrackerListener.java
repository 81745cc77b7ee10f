/*
 * Copies DownloadManager events into the tracker's map, keyed by request URI, then calls
 * refreshDownloads on each registered listener.
 */
package unnamed;

import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;

/**
 * Keeps the tracker's URI to download map current and tells its listeners.
 */
public final class TrackerListener implements DownloadManager.Listener {
    public final DownloadTracker tracker;

    public TrackerListener(DownloadTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onDownloadChanged(DownloadManager downloadManager, Download download, Exception finalException) {
        // A changed download replaces the earlier entry for the same URI. The map is updated
        // before listeners are told, so they read the new state.
        tracker.downloads.put(download.request.uri, download);
        DownloadTracker.applyDownloadKey(download);
        notifyListeners();
    }

    @Override
    public final void onDownloadRemoved(DownloadManager downloadManager, Download download) {
        tracker.downloads.remove(download.request.uri);
        notifyListeners();
    }

    private void notifyListeners() {
        // Every element of tracker.listeners must be a DownloadsRefreshListener, or the cast
        // throws.
        for (Object listener : tracker.listeners) {
            ((DownloadsRefreshListener) listener).refreshDownloads();
        }
    }
}

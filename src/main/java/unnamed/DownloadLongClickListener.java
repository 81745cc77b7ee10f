/*
 * Forwards a long press on a download row, with that row's Download, to the owning adapter's
 * listener.
 */
package unnamed;

import android.view.View;

import androidx.media3.exoplayer.offline.Download;

/**
 * A long press on a download row offers to delete it.
 */
public final class DownloadLongClickListener implements View.OnLongClickListener {
    public final DownloadAdapter adapter;
    public final Download download;

    public DownloadLongClickListener(DownloadAdapter adapter, Download download) {
        this.adapter = adapter;
        this.download = download;
    }

    @Override
    public final boolean onLongClick(View view) {
        // With no listener set, the press does nothing.
        if (adapter.listener != null) {
            adapter.listener.onDownloadAction(download);
        }
        // Returning true consumes the long press, so no click follows it, even when no listener
        // was set.
        return true;
    }
}

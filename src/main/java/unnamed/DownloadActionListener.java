/*
 * Confirms deletion of a download in DownloadsFragment by showing a delete dialog with fixed text
 * and passing a CallbackDispatcher that carries this listener and the download.
 */
package unnamed;

import androidx.media3.exoplayer.offline.Download;

import kim.nested.recyclerview.Fragments.DownloadsFragment;
import kim.nested.recyclerview.Utils.DialogUtils;

/**
 * Asks before a download is deleted; CallbackDispatcher.onConfirm removes it.
 */
public final class DownloadActionListener {
    public final DownloadsFragment fragment;

    public DownloadActionListener(DownloadsFragment fragment) {
        this.fragment = fragment;
    }

    public final void onDownloadAction(Download download) {
        // Without a context, for example after the fragment is detached, no dialog is shown and
        // nothing is deleted.
        if (fragment.getContext() == null) return;
        DialogUtils.showDeleteDialog(fragment.getContext(), "Delete Download",
                "Are you sure you want to delete this download?", "Delete",
                new CallbackDispatcher(this, download, (byte) 0));
    }
}

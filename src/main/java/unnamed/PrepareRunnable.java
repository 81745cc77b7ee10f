/*
 * Runs on the UI thread once a segmented download is ready: it counts the free download first,
 * then tells the user and closes the sheet only while the sheet can still take those calls.
 */
package unnamed;

import android.widget.Toast;

import kim.nested.recyclerview.ads.DownloadGatekeeper;

/**
 * UI-thread end of a prepared DASH/HLS download: uses up the free download, confirms and closes
 * the sheet (as DownloadSheet does for a single-file download).
 */
public final class PrepareRunnable implements Runnable {
    public final byte kind;
    public final DownloadPrepareCallback callback;
    public final int resolution;

    public PrepareRunnable(DownloadPrepareCallback callback, int resolution, byte kind) {
        this.kind = kind;
        this.callback = callback;
        this.resolution = resolution;
    }

    @Override
    public final void run() {
        // Counted before any check on the sheet, so the free download is used up even if the sheet
        // has already gone.
        DownloadGatekeeper.getInstance().markFreeDownloadUsed();
        DownloadSheet sheet = callback.sheet;
        if (sheet.getContext() != null) {
            Toast.makeText(sheet.getContext(), "Download Started", Toast.LENGTH_SHORT).show();
        }
        // A sheet that is no longer attached is left alone rather than dismissed.
        if (sheet.isAdded()) {
            sheet.dismiss();
        }
    }
}

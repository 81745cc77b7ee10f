/*
 * Runs on the UI thread to end a failed playback, stream or download step. kind picks the type
 * callback is cast to, so the pair must match, or run throws ClassCastException. The playback and
 * stream cases bring back the detail page's placeholder player and play button with a toast, and
 * the download case ends the sheet's loading state with a toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import kim.nested.recyclerview.Fragments.DetailFragment;

/**
 * UI-thread failure endings: 16 no stream left to fail over to (FallbackPlayerListener), 18 the
 * streams request failed (StreamsResultCallback), 19 a DASH/HLS download could not be prepared
 * (DownloadPrepareCallback).
 */
public final class ErrorRunnable implements Runnable {
    public final byte kind;
    public final Object callback;

    public ErrorRunnable(Object callback, byte kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 16:
                showPlayButton(((FallbackPlayerListener) callback).fragment, "Playback failed");
                return;
            case 18: {
                DetailFragment fragment = ((StreamsResultCallback) callback).fragment;
                // The flag is cleared before the views, so the fragment no longer counts an
                // episode load as running.
                fragment.isLoadingEpisode = false;
                showPlayButton(fragment, "Failed to load streams");
                return;
            }
            // Every kind other than 16 and 18, 19 included, ends up here and casts callback to
            // DownloadPrepareCallback.
            default: {
                DownloadSheet sheet = ((DownloadPrepareCallback) callback).sheet;
                // An empty message with false turns the sheet's loading display off.
                sheet.showLoading("", false);
                // A detached sheet or fragment has no context, so the toast is skipped.
                if (sheet.getContext() != null) {
                    Toast.makeText(sheet.getContext(), "Failed to prepare download", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    private static void showPlayButton(DetailFragment fragment, String message) {
        // Each view is checked for null, so a fragment whose views are gone only skips those
        // steps.
        if (fragment.loadingSpinner != null) fragment.loadingSpinner.setVisibility(View.GONE);
        if (fragment.fakePlayerLayout != null) {
            // Alpha is set back to 1 as well as visibility, so a layout left transparent shows
            // again.
            fragment.fakePlayerLayout.setAlpha(1f);
            fragment.fakePlayerLayout.setVisibility(View.VISIBLE);
        }
        if (fragment.fakePlayButton != null) fragment.fakePlayButton.setVisibility(View.VISIBLE);
        if (fragment.getContext() != null) {
            Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}

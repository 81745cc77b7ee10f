/*
 * Bridges the MovieBoxApi dubs callback to the download sheet. A success posts the dub list to the
 * sheet's activity UI thread, and a failure posts a fixed message there.
 */
package unnamed;

import java.util.List;

import kim.nested.recyclerview.api.MovieBoxApi;

/**
 * Receives the audio languages for the download sheet (DispatchRunnable 24 builds the chips).
 */
public final class DubsListener implements MovieBoxApi.DubsCallback {
    public final DownloadSheet sheet;

    public DubsListener(DownloadSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onResult(List<MovieBoxApi.DubInfo> dubs) {
        // A sheet with no activity is detached, so the result is dropped instead of posted.
        if (sheet.getActivity() == null) return;
        sheet.getActivity().runOnUiThread(new DispatchRunnable(this, dubs, (byte) 24));
    }

    @Override
    public final void onError(Exception e) {
        if (sheet.getActivity() == null) return;
        // The failure is handed to the sheet itself with kind 22, not to this listener.
        sheet.getActivity().runOnUiThread(new DispatchRunnable(sheet, "Failed to load audio options", (byte) 22));
    }
}

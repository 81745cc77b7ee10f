/*
 * Turns the API's stream answer for the download sheet into a UI-thread step. The stream list goes
 * to DispatchRunnable kind 25 and the subtitles are dropped, while a failure posts kind 22 with a
 * fixed message.
 */
package unnamed;

import java.util.List;

import kim.nested.recyclerview.api.MovieBoxApi;

/**
 * Receives the streams of the chosen audio language for the download sheet (DispatchRunnable 25
 * builds the quality chips).
 */
public final class StreamsListener implements MovieBoxApi.StreamsCallback {
    public final DownloadSheet sheet;

    public StreamsListener(DownloadSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onResult(List<MovieBoxApi.MovieBoxStream> streams, List<MovieBoxApi.MovieBoxSubtitle> subtitles) {
        // A sheet detached from its activity has no thread to post to, so the answer is dropped.
        if (sheet.getActivity() == null) return;
        sheet.getActivity().runOnUiThread(new DispatchRunnable(this, streams, (byte) 25));
    }

    @Override
    public final void onError(Exception e) {
        if (sheet.getActivity() == null) return;
        sheet.getActivity().runOnUiThread(new DispatchRunnable(sheet, "Failed to load qualities", (byte) 22));
    }
}

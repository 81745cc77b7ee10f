/*
 * Searches by name, then on the UI thread picks a result with a usable id. It fills the fragment's
 * ids and series flag from that result and starts playback. With no usable result it restores the
 * play button and shows a toast. Errors go to DispatchRunnable kind 16 on the UI thread.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import java.util.List;

import kim.nested.recyclerview.Fragments.DetailFragment;
import kim.nested.recyclerview.api.MovieBoxApi;

/**
 * Looks a title up by name when the detail page has no id yet, then starts playback of the best
 * match (the one whose title equals the shown title, otherwise the first result).
 */
public final class TitleSearchCallback implements MovieBoxApi.SearchCallback {
    public final DetailFragment fragment;

    public TitleSearchCallback(DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(List<MovieBoxApi.MovieBoxItem> items) {
        DetailFragment f = this.fragment;
        if (f.getActivity() == null) return;
        f.getActivity().runOnUiThread(() -> {
            String title = f.titleText != null && f.titleText.getText() != null ? f.titleText.getText().toString() : "";
            MovieBoxApi.MovieBoxItem match = null;
            for (MovieBoxApi.MovieBoxItem item : items) {
                // Items without an id are skipped. The first usable item is kept as a fallback
                // until an exact title match, ignoring case, replaces it. For "Dune" with items ""
                // ("Dune"), "7" ("Dune Part Two") and "9" ("dune"), the choice is "9".
                if (item.id == null || item.id.isEmpty()) continue;
                if (match == null) match = item;
                if (title.equalsIgnoreCase(item.title)) {
                    match = item;
                    break;
                }
            }
            if (match == null) {
                if (f.loadingSpinner != null) f.loadingSpinner.setVisibility(View.GONE);
                if (f.fakePlayButton != null) f.fakePlayButton.setVisibility(View.VISIBLE);
                if (f.getContext() != null) {
                    Toast.makeText(f.getContext(), "No streams found", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            // movieId and subjectId both take the one id the chosen result gives.
            f.movieId = match.id;
            f.subjectId = match.id;
            f.isSeries = match.isTv;
            // With an id known, the start-playback action picks the movie or series path.
            new DetailActionRunnable(f, (byte) 0).run();
        });
    }

    @Override
    public final void onError(Exception e) {
        if (fragment.getActivity() == null) return;
        fragment.getActivity().runOnUiThread(new DispatchRunnable(this, e, (byte) 16));
    }
}

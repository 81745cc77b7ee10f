/*
 * Turns continue-watching taps into the shared detail navigation. It derives the title id from the
 * stored media id and passes the title, poster and type taken from the history row.
 */
package unnamed;

import android.view.View;

import kim.nested.recyclerview.Database.WatchHistory;
import kim.nested.recyclerview.Fragments.MoviesFragment;

/**
 * Continue-watching taps on the Movies tab: opens the title page, which resumes from history.
 */
public final class ContentLoadListener implements ContinueWatchingCallback {
    public final MoviesFragment fragment;

    public ContentLoadListener(MoviesFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens the title of a history entry. An episode's media id is "<id>_S<s>_E<e>"
     * (WatchHistory.generateEpisodeId), so the title id is the part before "_S".
     */
    public static void openHistory(View view, WatchHistory history) {
        String id = history.getMediaId();
        int suffix = id.indexOf("_S");
        // The test is suffix > 0 and not >= 0, so an id that starts with "_S" is kept whole. For
        // example, "abc_S2_E5" becomes "abc", while an id without "_S" passes through unchanged.
        if (suffix > 0) {
            id = id.substring(0, suffix);
        }
        RecommendationAdapter.openDetail(view, id, history.getTitle(), history.getPoster(), history.getType());
    }

    @Override
    public final void onItemClick(WatchHistory history) {
        // A fragment with no view has nothing to navigate from, so the tap is dropped.
        if (this.fragment.getView() != null) {
            openHistory(this.fragment.getView(), history);
        }
    }
}

/*
 * Turns a continue-watching tap on the TV tab into navigation by passing the fragment's root view
 * and the tapped record to ContentLoadListener.openHistory.
 */
package unnamed;

import kim.nested.recyclerview.Database.WatchHistory;
import kim.nested.recyclerview.Fragments.TvSeriesFragment;

/**
 * Continue-watching taps on the TV tab: opens the series page, which resumes from history.
 */
public final class ContinueWatchingListener implements ContinueWatchingCallback {
    public final TvSeriesFragment fragment;

    public ContinueWatchingListener(TvSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(WatchHistory history) {
        // getView is null before the fragment's view exists and after it is destroyed, and the tap
        // is then dropped.
        if (this.fragment.getView() != null) {
            ContentLoadListener.openHistory(this.fragment.getView(), history);
        }
    }
}

/*
 * Runnable meant for a background thread. It reads TV watch history straight from the database on
 * the thread that runs it, then posts the list to the fragment's main-thread handler, which puts
 * it into the continue-watching adapter.
 */
package unnamed;

import java.util.List;

import kim.nested.recyclerview.Database.AppDatabase;
import kim.nested.recyclerview.Database.WatchHistory;
import kim.nested.recyclerview.Fragments.TvSeriesFragment;

/**
 * Disk task of the TV tab: reads the recent TV history and shows it in the continue-watching row
 * on the main thread.
 */
public final class BackgroundRunnable implements Runnable {
    public final TvSeriesFragment fragment;
    public final byte kind;

    public BackgroundRunnable(TvSeriesFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        TvSeriesFragment f = this.fragment;
        // This database read blocks, so run() belongs on a disk thread such as AppExecutors'
        // diskIO.
        List<WatchHistory> history = AppDatabase.getDatabase(f.getContext()).watchHistoryDao().getTvHistory(10);
        f.mainHandler.post(() -> {
            // The row is gone once the view is destroyed.
            if (f.continueWatchingAdapter != null) {
                // The adapter takes the list object itself, and the refresh that follows redraws
                // every row.
                f.continueWatchingAdapter.items = history;
                f.continueWatchingAdapter.notifyDataSetChanged();
            }
        });
    }
}

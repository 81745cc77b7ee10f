/*
 * Runs a database query on whatever thread executes it, passing 10 to getMovieHistory, then posts
 * the rows to the main thread for display. The query uses the fragment's current context at the
 * moment the task runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import kim.nested.recyclerview.Database.AppDatabase;
import kim.nested.recyclerview.Database.WatchHistory;
import kim.nested.recyclerview.Fragments.MoviesFragment;

/**
 * Disk task of the Movies tab: reads the recent movie history and hands it to the
 * continue-watching row on the main thread (DispatchRunnable2 kind 18).
 */
public final class ContentLoader implements Runnable {
    public final MoviesFragment fragment;
    public final byte kind;

    public ContentLoader(MoviesFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        List<WatchHistory> history = AppDatabase.getDatabase(this.fragment.getContext()).watchHistoryDao().getMovieHistory(10);
        // A new main-looper Handler is made on each run. Posting moves the list to the main
        // thread, where views may be changed.
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable2(this.fragment, history, (byte) 18));
    }
}

/*
 * Packs many small deferred actions into one Runnable. The constructor captures two untyped values
 * and a kind byte, and run() casts first and second to the types that kind expects, then performs
 * that one action. The cases rebuild favorite, history and popular lists in fragment adapters,
 * forward values to consumers and callbacks, start MovieBoxApi requests, and handle search or
 * trending results and errors. Case 17 reads from the database and posts a
 * ThreeArgDispatchRunnable with kind 11 to the main looper. The cases that touch views need to run
 * on the main thread.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.location.Location;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.core.util.Consumer;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.exoplayer.FormatHolder;
import androidx.media3.exoplayer.analytics.MediaMetricsListener;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.source.preload.PreloadMediaSource;
import androidx.media3.session.MediaBrowser;
import androidx.media3.session.MediaNotification;
import androidx.media3.session.MediaSessionService;
import androidx.media3.ui.PlayerView;

import java.util.List;

import kim.nested.recyclerview.Database.AppDatabase;
import kim.nested.recyclerview.Database.Favorite;
import kim.nested.recyclerview.Database.WatchHistory;
import kim.nested.recyclerview.Fragments.MoviesFragment;
import kim.nested.recyclerview.Fragments.SearchFragment;
import kim.nested.recyclerview.Models.ChildModel;
import kim.nested.recyclerview.api.MovieBoxApi;

/**
 * Runs one of several actions on two captured values.
 *
 * <p>{@code kind} selects the wrapped {@code Runnable.run()} body.
 */
public final class DispatchRunnable2 implements Runnable {

    /**
     * Chooses the case in run(). A kind without its own case, such as 2 or 5, falls into the
     * default branch, which casts first to SearchResultCallback.
     */
    public final byte kind;

    /**
     * first and second must have exactly the types the chosen case casts to, or run() throws
     * ClassCastException.
     */
    public final Object first;
    public final Object second;

    public DispatchRunnable2(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Replaces the fragment's items with one ChildModel per favorite, in list order,
                // and then refreshes the adapter. Clearing first means a repeated delivery
                // replaces the items rather than appending to them.
                SimpleListFragment fragment = (SimpleListFragment) first;
                List<Favorite> favorites = (List<Favorite>) second;
                fragment.items.clear();
                for (Favorite fav : favorites) {
                    fragment.items.add(new ChildModel(fav.getId(), fav.getTitle(), fav.getPosterPath()));
                }
                fragment.adapter.notifyDataSetChanged();
                // emptyView may be null; then only the adapter is refreshed. With an empty
                // favorites list, emptyView becomes visible.
                if (fragment.emptyView != null) {
                    fragment.emptyView.setVisibility(fragment.items.isEmpty() ? View.VISIBLE : View.GONE);
                }
                return;
            }
            case 1: {
                ((FragmentStrictMode.Policy) first).getListener$fragment_release().onViolation((Violation) second);
                return;
            }
            // Two Consumer types are in play: androidx.core.util.Consumer for case 3 and media3's
            // Consumer for cases 4 and 12. The kind must match the consumer type passed in.
            case 3: {
                ((Consumer) first).accept((Location) second);
                return;
            }
            case 4: {
                ((androidx.media3.common.util.Consumer) first).accept(
                        (MediaBrowser.Listener) second);
                return;
            }
            case 12: {
                ((androidx.media3.common.util.Consumer) first).accept(
                        (MediaSourceEventListener) second);
                return;
            }
            // Cases 13 to 16 take a String in first and the matching MovieBoxApi callback in
            // second. Each starts one API call, and its result comes back through that callback.
            case 13: {
                MovieBoxApi.fetchSeasons((String) first, (MovieBoxApi.SeasonCallback) second);
                return;
            }
            case 14: {
                MovieBoxApi.searchAsync((String) first, (MovieBoxApi.SearchCallback) second);
                return;
            }
            case 15: {
                MovieBoxApi.fetchDubs((String) first, (MovieBoxApi.DubsCallback) second);
                return;
            }
            case 16: {
                MovieBoxApi.fetchDetails((String) first, (MovieBoxApi.DetailsCallback) second);
                return;
            }
            case 17: {
                MoviesFragment fragment = (MoviesFragment) first;
                View loadingView = (View) second;
                // Loads history off the main thread, then hands it back to the main looper.
                AppDatabase db = AppDatabase.getDatabase(fragment.getContext());
                List<WatchHistory> history = db.watchHistoryDao().getMovieHistory(30);
                // fragment, history and loadingView travel together to kind 11 of
                // ThreeArgDispatchRunnable.
                new Handler(Looper.getMainLooper()).post(
                        new ThreeArgDispatchRunnable(fragment, history, loadingView, (byte) 11));
                return;
            }
            case 18: {
                MoviesFragment fragment = (MoviesFragment) first;
                List items = (List) second;
                // Items that arrive before continueWatchingAdapter exists are dropped, not queued.
                if (fragment.continueWatchingAdapter != null) {
                    // The adapter takes the caller's list reference itself, not a copy.
                    fragment.continueWatchingAdapter.items = items;
                    fragment.continueWatchingAdapter.notifyDataSetChanged();
                    Log.d("MoviesFragment", "Updated adapter with " + items.size() + " items");
                }
                return;
            }
            case 19: {
                MovieLoadCallback wrapper = (MovieLoadCallback) first;
                Exception e = (Exception) second;
                MoviesFragment fragment = wrapper.fragment;
                // On a trending load error, carousel items that were already loaded are still
                // shown. Only when there are none is the spinner hidden, the error logged and a
                // toast shown.
                if (!fragment.carouselItems.isEmpty()) {
                    fragment.showCarousel();
                } else {
                    if (fragment.loadingView != null) {
                        fragment.loadingView.setVisibility(View.GONE);
                    }
                    Log.e("MoviesFragment", "Failed to load trending: " + e.getMessage(), e);
                    Toast.makeText(fragment.getContext(), "Failed to load trending", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 24: {
                ((ResourcesCompat.FontCallback) first).onFontRetrieved((Typeface) second);
                return;
            }
            case 25: {
                SearchFragment fragment = (SearchFragment) first;
                List history = (List) second;
                // A null or empty history only hides the section. The old entries stay in
                // historyAdapter.items while it is hidden.
                if (history != null && !history.isEmpty()) {
                    fragment.historySection.setVisibility(View.VISIBLE);
                    fragment.historyAdapter.items.clear();
                    fragment.historyAdapter.items.addAll(history);
                    fragment.historyAdapter.notifyDataSetChanged();
                } else {
                    fragment.historySection.setVisibility(View.GONE);
                }
                return;
            }
            case 26: {
                TextWatcherAdapter wrapper = (TextWatcherAdapter) first;
                String query = (String) second;
                SearchFragment fragment = wrapper.fragment;
                // Loading is set before the request starts. TypedQuerySearchCallback carries the same
                // query back with the results.
                fragment.setLoading(true);
                MovieBoxApi.search(query, new TypedQuerySearchCallback(fragment, query));
                return;
            }
            case 27: {
                TrendingLoadCallback wrapper = (TrendingLoadCallback) first;
                List results = (List) second;
                SearchFragment fragment = wrapper.fragment;
                if (results != null && !results.isEmpty()) {
                    // Only the first ten results go to the popular list. With 25 results,
                    // subList(0, 10) takes indices 0 to 9; with 7 results, the whole list is used.
                    List popularResults =
                            results.size() > 10 ? results.subList(0, 10) : results;
                    fragment.popularAdapter.items.clear();
                    fragment.popularAdapter.items.addAll(popularResults);
                    fragment.popularAdapter.notifyDataSetChanged();
                    fragment.popularSection.setVisibility(View.VISIBLE);
                } else {
                    // As with history, hiding the section leaves the earlier popular items in the
                    // adapter.
                    fragment.popularSection.setVisibility(View.GONE);
                }
                return;
            }
            case 28: {
                SearchResultCallback fragment = (SearchResultCallback) first;
                Exception e = (Exception) second;
                SearchFragment f = fragment.fragment;
                // The progress bar is hidden in every case. The error is logged and a toast shown
                // only while getContext() is non-null.
                f.progressBar.setVisibility(View.GONE);
                if (f.getContext() != null) {
                    Log.e("SearchFragment", "Search error: " + e.getMessage(), e);
                    Toast.makeText(f.getContext(), "Search failed. Please try again", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            // Handles a successful search delivered through SearchResultCallback; any kind not
            // listed above lands here too.
            default: {
                SearchResultCallback fragment = (SearchResultCallback) first;
                List results = (List) second;
                SearchFragment f = fragment.fragment;
                f.progressBar.setVisibility(View.GONE);
                if (results != null && !results.isEmpty()) {
                    // Results are appended to allResults, not swapped in, and applyFilter decides
                    // what the list shows. With no results, the list is hidden, the no-results
                    // view is shown, and allResults is left unchanged.
                    f.allResults.addAll(results);
                    f.applyFilter();
                } else {
                    f.searchRecyclerView.setVisibility(View.GONE);
                    f.noResultsContainer.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
    }
}

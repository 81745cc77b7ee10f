/*
 * Each request gets one callback that holds its page number and the fragment's categoryType at
 * that moment. Results are copied and posted through a new Handler on the main looper, where the
 * fragment's lists, adapter and views are changed. Success and error both first clear isLoading
 * and hide the shimmer and progress bar, so the fragment can start another load.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kim.nested.recyclerview.Fragments.ViewAllFragment;
import kim.nested.recyclerview.Models.ChildModel;
import kim.nested.recyclerview.api.MovieBoxApi;

/**
 * One page of the view-all grid. On the main thread it ends the loading state, drops a page
 * already shown or one of an older filter, and appends the items; an empty page ends the paging.
 */
public final class PageLoadCallback implements MovieBoxApi.SearchCallback {
    public final ViewAllFragment fragment;
    public final int page;
    public final String filterKey;

    public PageLoadCallback(ViewAllFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
        // Taken now so that a result arriving after the filter has changed can be told apart as
        // stale.
        this.filterKey = fragment.categoryType;
    }

    public final void finishLoading() {
        ViewAllFragment f = this.fragment;
        f.isLoading = false;
        if (f.shimmerView != null) {
            f.shimmerView.stopShimmer();
            f.shimmerView.setVisibility(View.GONE);
        }
        if (f.progressBar != null) {
            f.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onResult(List<MovieBoxApi.MovieBoxItem> items) {
        List<MovieBoxApi.MovieBoxItem> results = new ArrayList<>(items);
        new Handler(Looper.getMainLooper()).post(() -> {
            ViewAllFragment f = this.fragment;
            // Loading ends even for a stale or repeated page, so isLoading is not left set.
            finishLoading();
            // loadedPages holds page numbers as strings, and add returns false for one already
            // there, so a second result for page 3 is dropped, as is any page whose filter key no
            // longer equals categoryType.
            if (!Objects.equals(this.filterKey, f.categoryType) || !f.loadedPages.add(String.valueOf(this.page))) {
                return;
            }
            if (results.isEmpty()) {
                // An empty page adds no items; fetchCount is set to loadThreshold for the
                // fragment's paging check.
                f.fetchCount = f.loadThreshold;
                return;
            }
            // Taken before appending so the adapter gets the exact new range: with 20 items and a
            // page of 10, positions 20 to 29.
            int start = f.items.size();
            for (MovieBoxApi.MovieBoxItem item : results) {
                f.items.add(new ChildModel(item.id, item.title, item.poster));
            }
            // The items stay in the list even while no adapter exists.
            if (f.gridAdapter != null) {
                f.gridAdapter.notifyItemRangeInserted(start, results.size());
            }
        });
    }

    @Override
    public final void onError(Exception e) {
        new Handler(Looper.getMainLooper()).post(() -> {
            finishLoading();
            // The toast needs a context, which is null once the fragment is detached.
            if (this.fragment.getContext() != null) {
                Toast.makeText(this.fragment.getContext(), "Failed to load", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

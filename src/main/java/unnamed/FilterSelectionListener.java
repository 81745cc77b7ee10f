/*
 * Resets the view-all fragment's paging state for a new filter key and starts loading again from
 * the first page.
 */
package unnamed;

import android.view.View;

import kim.nested.recyclerview.Fragments.ViewAllFragment;

/**
 * Applies a new filter key to the view-all grid (kind 4): clears the grid and loads page 1 again.
 */
public final class FilterSelectionListener implements FilterBindings {
    public final ViewAllFragment fragment;
    public final byte kind;

    public FilterSelectionListener(ViewAllFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onFilterApplied(String filterKey) {
        ViewAllFragment f = this.fragment;
        // The key is stored before updateTitle and fetchData so both see the new filter.
        f.categoryType = filterKey;
        f.items.clear();
        f.loadedPages.clear();
        f.currentPage = 1;
        // Clearing fetchCount and setting page 1 lets GridScrollListener page again from the
        // start, under its loadThreshold cap.
        f.fetchCount = 0;
        if (f.gridAdapter != null) {
            f.gridAdapter.notifyDataSetChanged();
        }
        if (f.shimmerView != null) {
            f.shimmerView.setVisibility(View.VISIBLE);
            f.shimmerView.startShimmer();
        }
        f.updateTitle();
        f.fetchData(1);
    }
}

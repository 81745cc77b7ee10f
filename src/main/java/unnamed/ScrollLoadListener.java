/*
 * Pages the detail grid's recommendations: when a downward scroll nears the end, it raises the
 * fragment's page counter and loads that page.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kim.nested.recyclerview.Fragments.DetailFragment;

/**
 * Loads the next page of recommendations when the detail grid is scrolled near its end.
 */
public final class ScrollLoadListener extends RecyclerView.OnScrollListener {
    public final DetailFragment fragment;
    public final GridLayoutManager layoutManager;

    public ScrollLoadListener(DetailFragment fragment, GridLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Upward scrolls and the dy 0 call after a layout are ignored, so a grid too short to
        // scroll never loads more pages here.
        if (dy <= 0) return;
        DetailFragment f = this.fragment;
        if (f.isLoadingRecommendations || f.isLastPage) return;
        // Example: with 40 items, seeing position 34 triggers a load; the two flags above are all
        // that stops each later event from advancing the page again.
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 6) {
            f.currentPage++;
            f.loadRecommendations(f.currentPage);
        }
    }
}

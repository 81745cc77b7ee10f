/*
 * Infinite scrolling for ViewAllFragment: each qualifying scroll callback bumps the page counter
 * and asks the fragment to fetch that page.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kim.nested.recyclerview.Fragments.ViewAllFragment;

/**
 * Loads the next page of the view-all grid when its last two rows show (also after a layout, dy 0), at most loadThreshold
 * pages (an empty page ends the paging, see PageLoadCallback).
 */
public final class GridScrollListener extends RecyclerView.OnScrollListener {
    public final ViewAllFragment fragment;
    public final GridLayoutManager layoutManager;

    public GridScrollListener(ViewAllFragment fragment, GridLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        ViewAllFragment f = this.fragment;
        // Upward scrolls, a load in progress, or having made loadThreshold fetches all stop
        // paging.
        if (dy < 0 || f.isLoading || f.fetchCount >= f.loadThreshold) {
            return;
        }
        // Six items from the end: with 40 items, a last visible position of 34 triggers a load.
        if (this.layoutManager.findLastVisibleItemPosition() >= this.layoutManager.getItemCount() - 6) {
            f.fetchCount++;
            // Incremented before fetchData so the new page number is the one requested.
            f.currentPage++;
            f.fetchData(f.currentPage);
        }
    }
}

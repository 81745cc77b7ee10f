/*
 * Scroll hook that asks the Movies fragment for more categories whenever the last visible row is
 * within three of the end.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kim.nested.recyclerview.Fragments.MoviesFragment;

/**
 * Loads the next batch of Movies categories when the list nears its end.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final MoviesFragment fragment;

    public ScrollListener(MoviesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Also runs with dy 0 after a layout, so a list too short to scroll still loads more. That
        // call comes inside the layout pass, where new rows would not be laid out: it loads after it.
        if (layoutManager != null && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 3) {
            if (dy == 0) recyclerView.post(this.fragment::loadNextCategories);
            else this.fragment.loadNextCategories();
        }
    }
}

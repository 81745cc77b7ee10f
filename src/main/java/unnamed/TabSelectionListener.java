package unnamed;

import com.google.android.material.tabs.TabLayout;

import kim.nested.recyclerview.Fragments.SearchFragment;

/**
 * Tab selection listener for the filter TabLayout.
 *
 * <p>Sets the selected filter mode ("all", "movie", or "tv") and then
 * calls {@code applyFilter()} when a tab is selected.</p>
 */
public final class TabSelectionListener implements com.google.android.material.tabs.TabLayout.OnTabSelectedListener {

    /**
     * The SearchFragment instance that owns this listener.
     */
    public final SearchFragment fragment;

    /**
     * Creates a new TabSelectionListener bound to the given fragment.
     *
     * @param fragment the SearchFragment that controls the tab layout
     */
    public TabSelectionListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();

        SearchFragment fragment = this.fragment;
        // Positions follow tab order: 0 is all, 1 is movie and 2 is tv. Any other position keeps
        // the previous filter.
        if (position == 0) {
            fragment.selectedFilter = "all";
        } else if (position == 1) {
            fragment.selectedFilter = "movie";
        } else if (position == 2) {
            fragment.selectedFilter = "tv";
        }

        // Runs for every selection, including an unmapped position, so the current filter is
        // reapplied.
        fragment.applyFilter();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // no-op: already on this tab
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // no-op: another tab was selected
    }
}

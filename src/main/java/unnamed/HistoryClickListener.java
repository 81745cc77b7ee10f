/*
 * Click handler for search-history chips, made per chip with its SearchHistory and a kind. Kind 0
 * reruns the search through SearchFragment. Other kinds delete the query on the disk executor and
 * update the adapter list at once on the calling thread.
 */
package unnamed;

import android.view.View;

import kim.nested.recyclerview.Database.SearchHistory;
import kim.nested.recyclerview.Fragments.SearchFragment;
import kim.nested.recyclerview.Utils.AppExecutors;

/**
 * Search-history chip taps. 0: search the query again. 1: delete the query from history and drop
 * its chip; the section hides when the last one goes.
 */
public final class HistoryClickListener implements View.OnClickListener {
    public final SearchHistoryAdapter adapter;
    public final SearchHistory history;
    public final byte kind;

    public HistoryClickListener(SearchHistoryAdapter adapter, SearchHistory history, byte kind) {
        this.adapter = adapter;
        this.history = history;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        SearchFragment fragment = this.adapter.fragment;
        if (this.kind == 0) {
            fragment.performSearch(this.history.query);
            return;
        }
        String query = this.history.query;
        AppExecutors.getInstance().diskIO().execute(() -> fragment.searchHistoryDao.deleteByQuery(query));
        int position = this.adapter.items.indexOf(this.history);
        // The entry may already be gone, for example after a quick second tap, so a missing index
        // is skipped.
        if (position >= 0) {
            this.adapter.items.remove(position);
            this.adapter.notifyItemRemoved(position);
        }
        if (this.adapter.items.isEmpty()) {
            fragment.historySection.setVisibility(View.GONE);
        }
    }
}

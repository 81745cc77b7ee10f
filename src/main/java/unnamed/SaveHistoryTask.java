/*
 * Stores a trimmed search query with the current time through the fragment's history DAO when run.
 */
package unnamed;

import kim.nested.recyclerview.Database.SearchHistory;
import kim.nested.recyclerview.Fragments.SearchFragment;

/**
 * Disk task: saves a query to the search history; saving it again moves it to the top.
 */
public final class SaveHistoryTask implements Runnable {
    public final SearchFragment fragment;
    public final String query;
    public final byte kind;

    public SaveHistoryTask(SearchFragment fragment, String query, byte kind) {
        this.fragment = fragment;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Blank or whitespace-only queries are skipped; "  cats " is saved as "cats", so extra
        // spacing does not create separate entries.
        String trimmed = this.query.trim();
        if (!trimmed.isEmpty()) {
            this.fragment.searchHistoryDao.insert(new SearchHistory(trimmed, System.currentTimeMillis()));
        }
    }
}

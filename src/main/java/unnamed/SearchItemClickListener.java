/*
 * Click handler for search and popular-title rows: every click, whatever its kind, goes through
 * the adapter's fragment to openItem with the stored item.
 */
package unnamed;

import android.view.View;

import kim.nested.recyclerview.api.MovieBoxApi;

/**
 * A search result or popular title (0 the row, 1 its play button): opens the title page.
 */
public final class SearchItemClickListener implements View.OnClickListener {
    public final SearchResultAdapter adapter;
    public final MovieBoxApi.MovieBoxItem item;
    public final byte kind;

    public SearchItemClickListener(SearchResultAdapter adapter, MovieBoxApi.MovieBoxItem item, byte kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // kind is not read here, so the row and its play button do the same thing.
        this.adapter.fragment.openItem(this.item);
    }
}

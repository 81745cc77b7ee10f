/*
 * Sends a suggestion tap to the SearchFragment, reached through the holder's adapter. Kind 0
 * searches at once with the title. Any other kind fills the search field instead and starts no
 * search.
 */
package unnamed;

import android.view.View;

import kim.nested.recyclerview.Fragments.SearchFragment;
import kim.nested.recyclerview.api.MovieBoxApi;

/**
 * Autocomplete suggestion taps. 0: the row searches for the suggested title. 1: the arrow copies
 * the title into the search field to refine it.
 */
public final class ClickListener implements View.OnClickListener {
    public final SearchResultHolder holder;
    public final MovieBoxApi.MovieBoxItem item;
    public final byte kind;

    public ClickListener(SearchResultHolder holder, MovieBoxApi.MovieBoxItem item, byte kind) {
        this.holder = holder;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        SearchFragment fragment = this.holder.adapter.fragment;
        if (this.kind == 0) {
            fragment.performSearch(this.item.title);
            return;
        }
        fragment.searchEditText.setText(this.item.title);
        // Puts the cursor after the text, so typing continues the title. For example, a
        // 5-character title gets selection index 5.
        fragment.searchEditText.setSelection(this.item.title.length());
    }
}

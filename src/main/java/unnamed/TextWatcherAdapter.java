/*
 * Reacts only in afterTextChanged; the other two callbacks are empty. Each change first cancels
 * any pending search. It then either resets the screen or posts a fresh search runnable, which it
 * keeps in fragment.searchRunnable.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import kim.nested.recyclerview.Fragments.SearchFragment;

/**
 * Typing on the search screen: an empty field goes back to explore; otherwise autocomplete for
 * the text runs 300 ms after the last change (DispatchRunnable2 kind 26).
 */
public final class TextWatcherAdapter implements TextWatcher {
    public final SearchFragment fragment;

    public TextWatcherAdapter(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        SearchFragment f = this.fragment;
        // Without a handler nothing can be posted, so the change is ignored entirely.
        if (f.handler == null) {
            return;
        }
        f.cancelPendingSearch();
        // Trimming makes "  " count as empty and sends " bat " as "bat".
        String query = s.toString().trim();
        if (query.isEmpty()) {
            f.setLoading(false);
            f.btnClear.setVisibility(View.GONE);
            f.clearAutocomplete();
            f.showExplore();
            return;
        }
        f.btnClear.setVisibility(View.VISIBLE);
        f.searchRunnable = new DispatchRunnable2(this, query, (byte) 26);
        f.handler.postDelayed(f.searchRunnable, 300);
    }
}

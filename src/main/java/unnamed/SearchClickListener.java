/*
 * Click listener for SearchFragment whose action byte picks the behaviour: 0 goes back, 1 clears
 * the query, 2 runs a search, and any other value asks before clearing history. It reads and
 * drives the fragment's public members directly.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import kim.nested.recyclerview.Fragments.SearchFragment;
import kim.nested.recyclerview.Utils.DialogUtils;

public final class SearchClickListener implements View.OnClickListener {
    public final byte action;
    public final SearchFragment fragment;

    public SearchClickListener(SearchFragment fragment, byte action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // The keyboard is hidden first, and going back happens only while the fragment is
                // attached to an activity.
                fragment.hideKeyboard();
                if (fragment.getActivity() != null) {
                    fragment.getActivity().onBackPressed();
                }
                break;
            case 1:
                fragment.searchEditText.setText("");
                fragment.clearAutocomplete();
                break;
            case 2:
                // The query is trimmed, so input made only of whitespace counts as empty and shows
                // the toast instead.
                String query = fragment.searchEditText.getText().toString().trim();
                if (!query.isEmpty()) {
                    // Any pending search is cancelled and autocomplete cleared before the new
                    // search runs, and the query is saved to history.
                    fragment.cancelPendingSearch();
                    fragment.clearAutocomplete();
                    fragment.searchMovies(query);
                    fragment.saveSearchHistory(query);
                    fragment.hideKeyboard();
                } else {
                    Toast.makeText(fragment.getContext(), "Please enter a search query", Toast.LENGTH_SHORT).show();
                }
                break;
            // Covers every action value above 2. Nothing happens without a context, since the
            // dialog needs one.
            default:
                if (fragment.getContext() != null) {
                    DialogUtils.showDeleteDialog(fragment.getContext(),
                        "Clear Search History",
                        "Are you sure you want to clear all search history?",
                        "Clear",
                        new ActionCallback(fragment, (byte) 25));
                }
        }
    }

}

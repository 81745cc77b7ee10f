/*
 * Runs a search from the query field when the IME sends its search action or a hardware Enter goes
 * down. The trimmed text is passed to SearchFragment.performSearch.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import kim.nested.recyclerview.Fragments.SearchFragment;

/**
 * The keyboard's search (or Enter) key runs the typed query.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final SearchFragment fragment;

    public EditorActionListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // event is null for soft-keyboard actions, so it is checked first. Only ACTION_DOWN
        // counts, so one Enter press searches once, not twice.
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
        // Returning false leaves any other action to the view's default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && !enter) {
            return false;
        }
        String query = v.getText().toString().trim();
        // Blank or whitespace-only text is consumed without starting a search.
        if (!query.isEmpty()) {
            this.fragment.performSearch(query);
        }
        // Returning true marks the action handled, even when nothing was searched.
        return true;
    }
}

/*
 * Runs one of two UI steps chosen by kind and reads its three values by position. Each kind needs
 * the exact types its branch casts to, or a ClassCastException follows. Kind 11 has a branch of
 * its own, and every other kind takes the autocomplete branch.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.List;

import kim.nested.recyclerview.Database.WatchHistory;
import kim.nested.recyclerview.Fragments.SearchFragment;
import kim.nested.recyclerview.Utils.DialogUtils;

/**
 * Main-thread step with three captured values, picked by kind. 11: show the watch-history sheet of
 * a home tab (fragment, history, root view); a pick opens the title. 14: autocomplete results
 * (TypedQuerySearchCallback, query, results), shown only while the query is still the typed text.
 */
public final class ThreeArgDispatchRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public ThreeArgDispatchRunnable(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 11: {
                Fragment fragment = (Fragment) this.first;
                View root = (View) this.third;
                // A fragment detached from its context shows no sheet.
                if (fragment.getContext() == null) {
                    return;
                }
                DialogUtils.showHistoryBottomSheet(fragment.getContext(), (List<WatchHistory>) this.second,
                        history -> ContentLoadListener.openHistory(root, history));
                return;
            }
            default: {
                SearchFragment f = ((TypedQuerySearchCallback) this.first).fragment;
                String query = (String) this.second;
                List results = (List) this.third;
                // A newer query is on its way, or the view is gone.
                if (f.searchEditText == null || !query.equals(f.searchEditText.getText().toString().trim())) {
                    return;
                }
                f.setLoading(false);
                // Clearing and then adding all replaces the old suggestions wholesale; the list is
                // hidden when results is empty.
                f.autocompleteAdapter.items.clear();
                f.autocompleteAdapter.items.addAll(results);
                f.autocompleteAdapter.notifyDataSetChanged();
                f.autocompleteRecyclerView.setVisibility(results.isEmpty() ? View.GONE : View.VISIBLE);
            }
        }
    }
}

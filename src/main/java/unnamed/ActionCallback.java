/*
 * Confirm listener for a dialog on the search screen. When the user confirms, the history deletion
 * is queued on the shared disk thread, and the visible history is cleared at once on the calling
 * thread.
 */
package unnamed;

import android.view.View;

import kim.nested.recyclerview.Fragments.SearchFragment;
import kim.nested.recyclerview.Utils.AppExecutors;
import kim.nested.recyclerview.Utils.DialogUtils;

/**
 * Confirmed "Clear Search History" (kind 25): deletes every saved query and empties the chips.
 */
public final class ActionCallback implements DialogUtils.OnConfirmListener {
    public final SearchFragment fragment;
    public final byte kind;

    public ActionCallback(SearchFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onConfirm() {
        SearchFragment f = this.fragment;
        // The deletion is queued, not awaited. The lines below run immediately, so the chips
        // disappear before the database rows are gone.
        AppExecutors.getInstance().diskIO().execute(() -> f.searchHistoryDao.clearAll());
        f.historyAdapter.items.clear();
        // The items are cleared first so the refresh sees the empty list.
        f.historyAdapter.notifyDataSetChanged();
        f.historySection.setVisibility(View.GONE);
    }
}

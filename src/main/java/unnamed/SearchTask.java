/*
 * Runs one of two search-screen jobs chosen by kind. Kind 3 loads recent queries on the calling
 * thread and posts them to the fragment's handler; any other kind shows the soft keyboard.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

import kim.nested.recyclerview.Database.SearchHistory;
import kim.nested.recyclerview.Fragments.SearchFragment;

/**
 * Search-screen task, picked by kind. 3 (disk): read the recent queries and show them as chips
 * (DispatchRunnable2 kind 25). 2 (main): open the soft keyboard on the search field.
 */
public final class SearchTask implements Runnable {
    public final SearchFragment fragment;
    public final byte kind;

    public SearchTask(SearchFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        SearchFragment f = this.fragment;
        switch (this.kind) {
            case 3: {
                // This is a blocking DAO read, so kind 3 must run off the main thread; 20 is the
                // number of recent entries asked for.
                List<SearchHistory> history = f.searchHistoryDao.getRecent(20);
                // With no handler there is nowhere to deliver the result, and the loaded list is
                // dropped.
                if (f.handler != null) {
                    f.handler.post(new DispatchRunnable2(f, history, (byte) 25));
                }
                return;
            }
            default: {
                // A detached fragment has no context, and without the field there is nothing for
                // the keyboard to target.
                if (f.getContext() == null || f.searchEditText == null) {
                    return;
                }
                InputMethodManager imm = (InputMethodManager) f.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(f.searchEditText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }
    }
}

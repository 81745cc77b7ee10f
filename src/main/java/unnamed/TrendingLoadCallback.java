/*
 * Posts the trending search outcome to the fragment's handler as DispatchRunnable2 kind 27: the
 * items on success and null on failure, so one step handles both.
 */
package unnamed;

import java.util.List;

import kim.nested.recyclerview.Fragments.SearchFragment;
import kim.nested.recyclerview.api.MovieBoxApi;

/**
 * Popular titles of the search screen; DispatchRunnable2 kind 27 shows the first ten, or hides
 * the section when there are none (also on error).
 */
public final class TrendingLoadCallback implements MovieBoxApi.SearchCallback {
    public final SearchFragment fragment;

    public TrendingLoadCallback(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(List<MovieBoxApi.MovieBoxItem> items) {
        // With no handler the answer is dropped, and the section is left as it was.
        if (this.fragment.handler != null) {
            this.fragment.handler.post(new DispatchRunnable2(this, items, (byte) 27));
        }
    }

    @Override
    public final void onError(Exception e) {
        if (this.fragment.handler != null) {
            this.fragment.handler.post(new DispatchRunnable2(this, null, (byte) 27));
        }
    }
}

/*
 * Forwards search results and errors from the API to the fragment's handler, each tagged with its
 * own code, so they run on that handler's thread instead of the caller's.
 */
package unnamed;

import java.util.List;

import kim.nested.recyclerview.Fragments.SearchFragment;
import kim.nested.recyclerview.api.MovieBoxApi;

public final class SearchResultCallback implements MovieBoxApi.SearchCallback {
    public final SearchFragment fragment;

    public SearchResultCallback(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void onError(Exception e) {
        // Dropped once the view is gone (onDestroyView nulls the handler).
        if (this.fragment.handler == null) return;
        this.fragment.handler.post(new DispatchRunnable2(this, e, (byte) 28));
    }

    @Override
    public final void onResult(List results) {
        // Uses the same view-gone guard as onError, so results arriving after that are dropped.
        if (this.fragment.handler == null) return;
        this.fragment.handler.post(new DispatchRunnable2(this, results, (byte) 29));
    }
}

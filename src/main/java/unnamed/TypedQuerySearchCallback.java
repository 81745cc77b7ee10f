/*
 * Result callback for one typed search. It carries the query it was started with, so the result
 * step can tell whether the field still shows that query.
 */
package unnamed;

import java.util.List;

import kim.nested.recyclerview.Fragments.SearchFragment;
import kim.nested.recyclerview.api.MovieBoxApi;

public final class TypedQuerySearchCallback implements MovieBoxApi.SearchCallback {
    public final SearchFragment fragment;
    /**
     * ThreeArgDispatchRunnable later compares this with the trimmed field text, and a mismatch
     * drops the results.
     */
    public final String query;

    public TypedQuerySearchCallback(SearchFragment fragment, String query) {
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public final void onResult(List results) {
        // Both outcomes are posted to fragment.handler, so the fragment is updated on that
        // handler's thread, not the caller's.
        if (fragment.handler == null) return;
        fragment.handler.post(new ThreeArgDispatchRunnable(this, query, results, (byte) 14));
    }

    @Override
    public final void onError(Exception e) {
        // The exception is dropped; ActionRunnable kind 10 receives only this callback.
        if (fragment.handler == null) return;
        fragment.handler.post(new ActionRunnable(this, (byte) 10));
    }
}

/*
 * Passes the result of one category request to the Movies fragment's UI handler, tagged with the
 * section index, the shared batch counter and the batch size. Every request of one batch holds the
 * same counter array, so all of them report into one count. The section list captured at
 * construction travels with the callback, so the updater can tell when the feed has been rebuilt.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kim.nested.recyclerview.Fragments.MoviesFragment;
import kim.nested.recyclerview.api.MovieBoxApi;

/**
 * Items of one Movies category (section index); SearchResultsUpdater kind 0 fills the section on
 * the main thread and counts the batch. An error counts as an empty result.
 */
public final class CategoryLoadCallback implements MovieBoxApi.SearchCallback {
    public final MoviesFragment fragment;
    public final int index;
    /**
     * A one-element array shared by every callback of a batch, so it works as a mutable count
     * cell.
     */
    public final int[] counter;
    public final int batchSize;
    /** The section list this batch was made for; a feed rebuilt since then drops the answer. */
    public final ArrayList sections;

    public CategoryLoadCallback(MoviesFragment fragment, int index, int[] counter, int batchSize) {
        this.fragment = fragment;
        this.index = index;
        this.counter = counter;
        this.batchSize = batchSize;
        // Captured now and not read later, so it identifies the feed as it was when the request
        // was made.
        this.sections = fragment.loadedSections;
    }

    @Override
    public final void onResult(List<MovieBoxApi.MovieBoxItem> items) {
        this.fragment.uiHandler.post(new SearchResultsUpdater(this, items, this.index, this.counter, this.batchSize, (byte) 0));
    }

    @Override
    public final void onError(Exception e) {
        // Posting an empty list keeps the batch count moving even when the request fails, so the
        // batch can still complete.
        onResult(new ArrayList<>());
    }
}

/*
 * Serves one TV category request in a batch. Every answer, a failure included, posts one
 * SearchResultsUpdater to mainHandler with this section's index, the shared counter and the batch
 * size.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kim.nested.recyclerview.Fragments.TvSeriesFragment;
import kim.nested.recyclerview.api.MovieBoxApi;

/**
 * Items of one TV category (section index); SearchResultsUpdater kind 1 fills the section on the
 * main thread and counts the batch. An error counts as an empty result.
 */
public final class TvCategoryLoadCallback implements MovieBoxApi.SearchCallback {
    public final TvSeriesFragment fragment;
    public final int index;
    /**
     * The same one-element array is shared by every callback of a batch, so all their updates
     * touch one count, which is measured against batchSize.
     */
    public final int[] counter;
    public final int batchSize;
    /** The section list this batch was made for; a feed rebuilt since then drops the answer. */
    public final ArrayList sections;

    public TvCategoryLoadCallback(TvSeriesFragment fragment, int index, int[] counter, int batchSize) {
        this.fragment = fragment;
        this.index = index;
        this.counter = counter;
        this.batchSize = batchSize;
        this.sections = fragment.categoryModels;
    }

    @Override
    public final void onResult(List<MovieBoxApi.MovieBoxItem> items) {
        this.fragment.mainHandler.post(new SearchResultsUpdater(this, items, this.index, this.counter, this.batchSize, (byte) 1));
    }

    @Override
    public final void onError(Exception e) {
        // A failure passes an empty list down the success path, so it still reaches the updater
        // and is counted like any other answer.
        onResult(new ArrayList<>());
    }
}

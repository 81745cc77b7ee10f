/*
 * Results arrive on whatever thread the API uses, and are copied and posted to the fragment's
 * uiHandler; only that posted work touches the carousel list and the seen-id set. Each page asks
 * for the next one with a new callback holding page + 1, so paging goes on until the carousel is
 * full, a page comes back empty or the fragment is detached.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kim.nested.recyclerview.Fragments.MoviesFragment;
import kim.nested.recyclerview.Utils.Constants;
import kim.nested.recyclerview.api.MovieBoxApi;

/**
 * Fills the Movies carousel from one page of its filter key, skipping items without a poster and
 * items already shown, and asks for the next page while fewer than CAROUSEL_MAX_ITEMS are in.
 * Errors go to DispatchRunnable2 kind 19.
 */
public final class MovieLoadCallback implements MovieBoxApi.SearchCallback {
    public final MoviesFragment fragment;
    public final int page;
    public final String queryPath;

    public MovieLoadCallback(MoviesFragment fragment, int page, String queryPath) {
        this.fragment = fragment;
        this.page = page;
        this.queryPath = queryPath;
    }

    @Override
    public final void onResult(List<MovieBoxApi.MovieBoxItem> items) {
        // Copied so that later changes to the caller's list do not reach the posted work.
        List<MovieBoxApi.MovieBoxItem> results = new ArrayList<>(items);
        this.fragment.uiHandler.post(() -> {
            MoviesFragment f = this.fragment;
            for (MovieBoxApi.MovieBoxItem item : results) {
                if (f.carouselItems.size() >= Constants.CAROUSEL_MAX_ITEMS) {
                    break;
                }
                // seenItemIds.add returns false for an id already present, so items repeated
                // across pages are skipped; it runs last, so an item without a poster never marks
                // its id as seen.
                if (item.poster != null && !item.poster.isEmpty() && f.seenItemIds.add(item.id)) {
                    f.carouselItems.add(item);
                }
            }
            // The carousel is redrawn after every page, even one that added nothing.
            f.showCarousel();
            // Say the maximum is 10: if a page leaves 7 items in, page + 1 is requested. An empty
            // page, a full carousel or a null context (fragment detached) ends the chain.
            if (!results.isEmpty() && f.carouselItems.size() < Constants.CAROUSEL_MAX_ITEMS && f.getContext() != null) {
                MovieBoxApi.getByFilter(this.queryPath, this.page + 1, new MovieLoadCallback(f, this.page + 1, this.queryPath));
            }
        });
    }

    @Override
    public final void onError(Exception e) {
        this.fragment.uiHandler.post(new DispatchRunnable2(this, e, (byte) 19));
    }
}

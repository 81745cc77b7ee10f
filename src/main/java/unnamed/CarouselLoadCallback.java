/*
 * Takes one page of filter results from a background callback and applies it on the main handler,
 * so carouselItems and loadedRequestKeys are only changed on that thread. A page that adds items
 * can chain a request for the next page with a fresh callback that carries the same key. Pages
 * therefore load one after another until the carousel is full, a page comes back empty, or the
 * fragment has no context.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kim.nested.recyclerview.Fragments.TvSeriesFragment;
import kim.nested.recyclerview.Utils.Constants;
import kim.nested.recyclerview.api.MovieBoxApi;

/**
 * Fills the TV carousel from one page of its filter key, skipping items without a poster and
 * items already shown, and asks for the next page while fewer than CAROUSEL_MAX_ITEMS are in.
 * When nothing could be shown, ActionRunnable kind 9 hides the loading view.
 */
public final class CarouselLoadCallback implements MovieBoxApi.SearchCallback {
    public final TvSeriesFragment host;
    public final int page;
    public final String key;

    public CarouselLoadCallback(TvSeriesFragment host, int page, String key) {
        this.host = host;
        this.page = page;
        this.key = key;
    }

    @Override
    public final void onResult(List<MovieBoxApi.MovieBoxItem> items) {
        // Copies the list before posting, so later changes by the caller cannot alter what the
        // main thread iterates.
        List<MovieBoxApi.MovieBoxItem> results = new ArrayList<>(items);
        this.host.mainHandler.post(() -> {
            TvSeriesFragment f = this.host;
            for (MovieBoxApi.MovieBoxItem item : results) {
                // Stops at the cap. For example, if the cap were 10 and 8 items were already
                // shown, only two more qualifying items are taken from this page.
                if (f.carouselItems.size() >= Constants.CAROUSEL_MAX_ITEMS) {
                    break;
                }
                // Because && short-circuits, the id is recorded only after the poster check
                // passes. The item is added only when add reports that the id was new, which drops
                // a repeat from an earlier page.
                if (item.poster != null && !item.poster.isEmpty() && f.loadedRequestKeys.add(item.id)) {
                    f.carouselItems.add(item);
                }
            }
            // Nothing shown even after this page, so no further page is requested.
            if (f.carouselItems.isEmpty()) {
                if (f.loadingView != null) {
                    new ActionRunnable(this, (byte) 9).run();
                }
                return;
            }
            f.showContent();
            // The next page is requested only if this page returned items, the cap is not reached
            // and the fragment still has a context. For example, page 2 returning 20 items with 6
            // kept and the carousel still short chains page 3.
            if (!results.isEmpty() && f.carouselItems.size() < Constants.CAROUSEL_MAX_ITEMS && f.getContext() != null) {
                MovieBoxApi.getByFilter(this.key, this.page + 1, new CarouselLoadCallback(f, this.page + 1, this.key));
            }
        });
    }

    @Override
    public final void onError(Exception e) {
        // An error ends the page chain, because no next request is made from here. Items loaded by
        // earlier pages stay visible.
        this.host.mainHandler.post(() -> {
            if (!this.host.carouselItems.isEmpty()) {
                this.host.showContent();
            } else if (this.host.loadingView != null) {
                new ActionRunnable(this, (byte) 9).run();
            }
        });
    }
}

/*
 * Applies one batch of search results to a category row of either the movies or the TV series
 * fragment, depending on kind. Each run filters the items, replaces the children of the
 * ParentModel at position, and bumps a counter array shared by the runs of the same load. The run
 * that brings the counter to expectedCount ends the loading state and updates the footer. Both
 * branches follow the same steps against different fragment fields.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kim.nested.recyclerview.Fragments.MoviesFragment;
import kim.nested.recyclerview.Fragments.TvSeriesFragment;
import kim.nested.recyclerview.Models.ChildModel;
import kim.nested.recyclerview.Models.ParentModel;
import kim.nested.recyclerview.api.MovieBoxApi;

public final class SearchResultsUpdater implements Runnable {

    public final byte kind;
    public final MovieBoxApi.SearchCallback callback;
    public final List items;
    public final int position;
    /**
     * Single-element array shared between the runnables of one load, so their increments add up to
     * one count.
     */
    public final int[] counter;
    public final int expectedCount;


    @Override
    public final void run() {
        byte kindIdx = this.kind;

        int count = this.expectedCount;
        int[] counterArr = this.counter;
        int pos = this.position;
        List items1 = this.items;
        MovieBoxApi.SearchCallback callback1 = this.callback;

        switch (kindIdx) {
            case 0:
                MoviesFragment frag = ((CategoryLoadCallback) callback1).fragment;
                ArrayList sec = frag.loadedSections;

                HashSet keys = frag.seenKeys;

                // Compared by identity: if the fragment has no sections or has replaced its list
                // since the callback captured it, the results are dropped, and this run also skips
                // the counter increment below.
                if (sec == null || sec != ((CategoryLoadCallback) callback1).sections) {

                    return;
                }

                ArrayList newChildren = new ArrayList();
                for (MovieBoxApi.MovieBoxItem item : (List<MovieBoxApi.MovieBoxItem>) items1) {

                    // Items without a poster are skipped before their title is recorded, so they
                    // do not block a later item with the same title.
                    if (item.poster == null) {
                        continue;
                    }

                    String lowered = "";

                    if (item.title != null) {
                        String str = item.title;
                        if (item.title != null) {
                            // Keys are the title lowercased and trimmed, so "  Dune " and "dune"
                            // collide. Items with a null title all share the one default key, so
                            // only the first of them survives.
                            lowered = str.toLowerCase().trim();
                        }
                    }

                    // seenKeys belongs to the fragment rather than this run, so a title already
                    // placed in an earlier row is skipped in later rows too.
                    if (keys.contains(lowered)) {
                        continue;
                    }

                    keys.add(lowered);

                    ChildModel newChild = new ChildModel(item.id, item.title, item.poster);
                    newChildren.add(newChild);
                }


                // The row is updated only if position is still inside the list; otherwise the
                // filtered children are discarded, but the run still counts toward completion.
                if (frag.loadedSections.size() > pos) {
                    ((ParentModel) frag.loadedSections.get(pos)).setChildren(newChildren);

                    RecyclerView.Adapter contentAdapter = frag.contentAdapter;
                    if (contentAdapter != null) {
                        contentAdapter.notifyItemChanged(pos);
                    }
                }

                counterArr[0] = counterArr[0] + 1;
                // With expectedCount 3, the first two runs return here after raising the count to
                // 1 and 2, and the third reaches 3 and finishes loading.
                if (counterArr[0] < count) {
                    return;
                }

                frag.isLoading = false;

                boolean z = true;
                List list = frag.categories;
                // The footer is set to loading only when categories is non-null and
                // nextCategoryIndex is still below its size.
                if (list == null || frag.nextCategoryIndex >= list.size()) {
                    z = false;
                }
                FooterAdapter footerAdapter = frag.footerAdapter;
                if (footerAdapter != null) {
                    footerAdapter.setLoading(z);
                    return;
                }
                return;
            default:
                // TV series branch: the same filtering, row update and completion steps, using
                // categoryModels, requestedKeys, loadingInProgress and predefinedCategories.
                TvSeriesFragment frag2 = ((TvCategoryLoadCallback) callback1).fragment;
                ArrayList sec2 = frag2.categoryModels;

                HashSet keys2 = frag2.requestedKeys;

                if (sec2 == null || sec2 != ((TvCategoryLoadCallback) callback1).sections) {

                    return;
                }


                ArrayList newChildren2 = new ArrayList();
                for (MovieBoxApi.MovieBoxItem item2 : (List<MovieBoxApi.MovieBoxItem>) items1) {


                    if (item2.poster == null) {
                        continue;
                    }

                    String lowered2 = "";

                    if (item2.title != null) {
                        String str2 = item2.title;
                        if (item2.title != null) {
                            lowered2 = str2.toLowerCase().trim();
                        }
                    }

                    if (keys2.contains(lowered2)) {
                        continue;
                    }

                    keys2.add(lowered2);

                    ChildModel newChild2 = new ChildModel(item2.id, item2.title, item2.poster);
                    newChildren2.add(newChild2);
                }


                if (frag2.categoryModels.size() > pos) {
                    ((ParentModel) frag2.categoryModels.get(pos)).setChildren(newChildren2);

                    RecyclerView.Adapter contentAdapter2 = frag2.contentAdapter;
                    if (contentAdapter2 != null) {
                        contentAdapter2.notifyItemChanged(pos);
                    }
                }

                counterArr[0] = counterArr[0] + 1;
                if (counterArr[0] < count) {
                    return;
                }

                frag2.loadingInProgress = false;

                boolean z2 = true;
                List list2 = frag2.predefinedCategories;
                if (list2 == null || frag2.nextCategoryIndex >= list2.size()) {
                    z2 = false;
                }
                FooterAdapter footerAdapter2 = frag2.footerAdapter;
                if (footerAdapter2 != null) {
                    footerAdapter2.setLoading(z2);
                    return;
                }
        }


    }

    public SearchResultsUpdater(MovieBoxApi.SearchCallback searchCallback, List list, int i,
                       int[] intArray, int i2, byte kindIdx) {
        this.kind = kindIdx;

        this.callback =  searchCallback;
        this.items = list;
        this.position = i;
        this.counter = intArray;
        this.expectedCount = i2;
    }
}

/*
 * Covers the two home tabs, MoviesFragment and TvSeriesFragment, against the test server. It
 * checks paged section loading with a footer spinner, the auto-turning carousel, rotating search
 * hints, continue-watching rows and the history sheet, and chips and "see all" that open
 * ViewAllFragment. watched seeds watch history in AppDatabase, home starts the app and waits for
 * the Movies feed, and tvHome switches tabs and waits for a filled section. Several tests leave a
 * tab for search while a batch is loading, come back, and check that late answers do not spoil the
 * rebuilt feed. Assertions read fragment fields directly and check navigation through destination
 * and arg.
 */
package kim.nested.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import kim.funtime.app.R;
import kim.nested.recyclerview.Database.AppDatabase;
import kim.nested.recyclerview.Database.WatchHistory;
import kim.nested.recyclerview.Fragments.DetailFragment;
import kim.nested.recyclerview.Fragments.MoviesFragment;
import kim.nested.recyclerview.Fragments.TvSeriesFragment;
import kim.nested.recyclerview.Fragments.ViewAllFragment;
import kim.nested.recyclerview.Models.ChildModel;
import kim.nested.recyclerview.Models.ParentModel;
import kim.nested.recyclerview.Utils.PopularSearchCache;
import kim.nested.recyclerview.api.MovieBoxApi;

/** The Movies and TV home feeds, continue watching, the history sheet, chips and "see all". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomeFeedTest extends Screens {

    /**
     * Stores one history entry through onDisk. Progress is fixed at 30000 of 90000, and
     * lastWatched sets the order between entries.
     */
    private void watched(String mediaId, String title, String type, int season, int episode, long lastWatched) throws Exception {
        WatchHistory h = new WatchHistory(mediaId, title, "http://127.0.0.1/p.png", type, season, episode, 30_000, 90_000);
        h.setLastWatched(lastWatched);
        onDisk(() -> {
            AppDatabase.getDatabase(activity).watchHistoryDao().insertOrUpdate(h);
            // The callable must return a value; null serves here.
            return null;
        });
    }

    /**
     * Starts the app and waits up to 20 s for the Movies feed, which it returns.
     */
    private MoviesFragment home() throws Exception {
        start();
        return AppLauncher.pumpUntilHomeFeed(activity, 20_000);
    }

    private TvSeriesFragment tvHome() throws Exception {
        activity.findViewById(R.id.tvSeriesFragment).performClick();
        // Ready means the TV tab is shown, not loading, and at least one section has children.
        waitFor("the TV feed", () -> shown() instanceof TvSeriesFragment && !((TvSeriesFragment) shown()).loadingInProgress
                && ((TvSeriesFragment) shown()).categoryModels.stream().anyMatch(s -> s.getChildren() != null && !s.getChildren().isEmpty()));
        return (TvSeriesFragment) shown();
    }

    @Test
    public void moviesFeedFillsCarouselAndLoadsSectionsThreeAtATime() throws Exception {
        MoviesFragment movies = home();
        assertEquals(movies.carouselItems.size(), movies.viewPager.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, movies.viewPager.getVisibility());
        assertEquals(View.GONE, movies.loadingView.getVisibility());
        // Sections arrive in batches of three, so the count is a multiple of 3. The footer holds
        // one item while more batches remain.
        assertEquals(0, movies.loadedSections.size() % 3);
        assertEquals("more to come: the footer spins", 1, movies.footerAdapter.getItemCount());

        RecyclerView list = movies.parentRecycler;
        int total = movies.categories.size();
        waitFor("every section", () -> {
            // Each poll scrolls to the last item, which asks for the next batch until every
            // category is in.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return movies.loadedSections.size() == total && !movies.isLoading;
        });
        assertEquals("all in: no footer", 0, movies.footerAdapter.getItemCount());
        Set<String> titles = new HashSet<>();
        for (ParentModel section : movies.loadedSections) {
            assertEquals("movie", section.getType());
            for (Object child : section.getChildren()) {
                // Titles are lowercased first, so "Harbor" and "harbor" count as one. Set.add
                // returns false for a title already seen in any section.
                assertTrue("shown twice: " + child, titles.add(((ChildModel) child).getTitle().toLowerCase()));
            }
        }
    }

    @Test
    public void carouselTurnsEveryFourSecondsMovesTheDotAndOpensItsPage() throws Exception {
        MoviesFragment movies = home();
        assertEquals(movies.carouselItems.size(), movies.indicatorContainer.getChildCount());
        // The page turn is awaited; its interval is not measured here.
        waitFor("the next page", () -> movies.viewPager.getCurrentItem() == 1);
        View dot = movies.indicatorContainer.getChildAt(1);
        // The current page's dot is wider than the others.
        assertTrue(dot.getLayoutParams().width > movies.indicatorContainer.getChildAt(0).getLayoutParams().width);
        MovieBoxApi.MovieBoxItem page = movies.carouselItems.get(1);
        // Lets the page turn settle before its title is clicked.
        AppLauncher.pump(500);
        click(movies.viewPager, page.title);
        assertEquals(R.id.detailFragment, destination());
        assertEquals(page.id, arg("id"));
        assertEquals("movie", arg("type"));
    }

    @Test
    public void leavingWhileABatchLoadsDoesNotStopTheFeedOnReturn() throws Exception {
        MoviesFragment movies = home();
        int loaded = movies.loadedSections.size();
        RecyclerView list = movies.parentRecycler;
        // Scrolls 400 px at a time, up to 50 times, until a batch is in flight.
        for (int i = 0; i < 50 && !movies.isLoading; i++) list.scrollBy(0, 400);
        assertTrue("a batch is on its way", movies.isLoading);
        activity.findViewById(R.id.search_bar_container).performClick();
        // Runs the navigation to search so the Movies view is torn down, leaving loadedSections
        // null.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(movies.loadedSections);
        AppLauncher.pump(500);

        activity.getOnBackPressedDispatcher().onBackPressed();
        // Back on the tab, the sections must fill again to at least the count before, with the
        // first one filled.
        waitFor("sections again", () -> movies.loadedSections != null && movies.loadedSections.size() >= loaded
                && movies.loadedSections.get(0).getChildren() != null);

        TvSeriesFragment tv = tvHome();
        // The same check for the TV tab, whose in-flight flag is loadingInProgress.
        for (int i = 0; i < 50 && !tv.loadingInProgress; i++) tv.parentRecyclerView.scrollBy(0, 400);
        assertTrue("a TV batch is on its way", tv.loadingInProgress);
        activity.findViewById(R.id.search_bar_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppLauncher.pump(500);
        activity.getOnBackPressedDispatcher().onBackPressed();
        waitFor("TV sections again", () -> tv.categoryModels != null && tv.categoryModels.size() >= 3
                && tv.categoryModels.get(0).getChildren() != null);
    }

    @Test
    public void aBatchThatAnswersAfterTheFeedIsRebuiltLeavesTheNewRowsAlone() throws Exception {
        home();
        // The four API threads are kept busy, so the TV feed's first batch waits in the queue.
        CountDownLatch busy = new CountDownLatch(4), free = new CountDownLatch(1);
        for (int i = 0; i < 4; i++) {
            // Each search counts down, then blocks its thread until free opens.
            MovieBoxApi.search("harbor", new MovieBoxApi.SearchCallback() {
                @Override public void onResult(List<MovieBoxApi.MovieBoxItem> items) {
                    busy.countDown();
                    try {
                        free.await();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }

                @Override public void onError(Exception e) {
                    // A failed search also holds its thread, so all four block either way.
                    onResult(null);
                }
            });
        }
        // Returns only when all four callbacks are inside onResult, so the TV tab's first batch
        // can only wait in the queue.
        busy.await();
        activity.findViewById(R.id.tvSeriesFragment).performClick();
        AppLauncher.pump(300);
        TvSeriesFragment tv = (TvSeriesFragment) shown();
        activity.findViewById(R.id.search_bar_container).performClick();
        AppLauncher.pump(300);
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppLauncher.pump(300);
        // Frees the four threads. The stale batch and the rebuilt feed's batch then both answer.
        free.countDown();
        waitFor("the rebuilt TV feed", () -> !tv.loadingInProgress && tv.categoryModels.size() >= 3
                && tv.categoryModels.get(0).isLoaded());
        // Gives a late answer time to arrive before the check.
        AppLauncher.pump(1000);
        // Were the old batch not dropped, its answers and the new ones would both fill the rows, and
        // the second, all titles already seen, would leave each row empty.
        assertTrue("the first batch keeps its titles",
                tv.categoryModels.subList(0, 3).stream().anyMatch(row -> !row.getChildren().isEmpty()));
    }

    @Test
    public void tvFeedOpensATitleFromASection() throws Exception {
        home();
        TvSeriesFragment tv = tvHome();
        waitFor("the TV carousel", () -> !tv.carouselItems.isEmpty());
        // The first section with posters, in list order.
        ParentModel first = tv.categoryModels.stream().filter(m -> m.getChildren() != null && !m.getChildren().isEmpty()).findFirst().get();
        assertEquals("tv", first.getType());
        ChildModel poster = (ChildModel) first.getChildren().get(0);
        click(tv.parentRecyclerView, poster.getTitle());
        assertEquals(R.id.detailFragment, destination());
        assertEquals(poster.getId(), arg("id"));
        assertEquals("tv", arg("type"));
    }

    @Test
    public void searchHintsRotateThroughThePopularTitlesFromTheFirstStart() throws Exception {
        // A first start: nothing is cached yet when the Movies tab is built.
        Field cache = PopularSearchCache.class.getDeclaredField("instance");
        cache.setAccessible(true);
        cache.set(null, null);
        start();
        MoviesFragment first = (MoviesFragment) shown();
        waitFor("popular titles", () -> !PopularSearchCache.getInstance(activity).getCachedTitles().isEmpty());
        List<String> titles = PopularSearchCache.getInstance(activity).getCachedTitles();
        // Hints start at title 0 and move on to title 1.
        waitFor("the first hint", () -> titles.get(0).contentEquals(first.hintText.getText()));
        waitFor("the second hint", () -> titles.get(1).contentEquals(first.hintText.getText()));
        TvSeriesFragment tv = tvHome();
        // The TV tab starts its own rotation at title 0.
        assertEquals(titles.get(0), tv.searchHintText.getText().toString());
        waitFor("the next hint", () -> titles.get(1).contentEquals(tv.searchHintText.getText()));

        activity.findViewById(R.id.moviesFragment).performClick();
        AppLauncher.pump(200);
        MoviesFragment movies = (MoviesFragment) shown();
        int shown = movies.titleIndex;
        // Back on Movies, the hint is the title at titleIndex.
        assertEquals(titles.get(shown), movies.hintText.getText().toString());
        // The index wraps: with five titles and index 4, the next hint is title 0.
        waitFor("the next hint", () -> titles.get((shown + 1) % titles.size()).contentEquals(movies.hintText.getText()));
        movies.getView().findViewById(R.id.search_bar_container).performClick();
        AppLauncher.pump(200);
        assertEquals(R.id.searchFragment, destination());
    }

    @Test
    public void backendDownToastsAndEndsTheLoading() throws Exception {
        // setBaseUrl is a static call, so the test server's URL is restored in finally even if an
        // assertion fails.
        MovieBoxApi.setBaseUrl("http://127.0.0.1:1/");
        try {
            start();
            MoviesFragment movies = (MoviesFragment) shown();
            waitFor("the toast", () -> "Failed to load trending".equals(ShadowToast.getTextOfLatestToast()));
            // Each failed batch ends, and the list, too short to scroll, goes on to the next.
            waitFor("every batch", () -> !movies.isLoading && movies.loadedSections.size() == movies.categories.size());
            // Every failed batch still adds its section, with no children.
            assertTrue(movies.loadedSections.stream().allMatch(m -> m.getChildren().isEmpty()));
        } finally {
            MovieBoxApi.setBaseUrl("http://127.0.0.1:" + server.port() + "/");
        }
    }

    /** Plays the title page that is shown 15 s in and goes back to the tab. */
    private void watchAndLeave() throws Exception {
        DetailFragment detail = (DetailFragment) shown();
        // Waits for playback, seeks to 15 s, then goes back to the tab. Each step gets a short
        // pump.
        waitFor("playing", () -> detail.player != null && detail.player.isPlaying());
        detail.player.seekTo(15_000);
        AppLauncher.pump(200);
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppLauncher.pump(200);
    }

    @Test
    public void watchingAFilmOrAnEpisodeFilesItForLaterAndResumesThere() throws Exception {
        MoviesFragment movies = home();
        String film = movies.carouselItems.get(0).title;
        click(movies.viewPager, film);
        watchAndLeave();
        View row = movies.getView().findViewById(R.id.continue_watching_recycler);
        // withText returns null until a view showing the film is found.
        waitFor("the row", () -> withText(row, film) != null);
        View rows = historySheet(movies.getView());
        waitFor("the history entry", () -> withText(rows, film) != null);
        ShadowDialog.getLatestDialog().dismiss();
        click(row, film);
        DetailFragment again = (DetailFragment) shown();
        // From the start, the looper's clock would not reach 15 s within this wait.
        waitFor("resumed", () -> again.player != null && again.player.getCurrentPosition() >= 15_000);

        activity.getOnBackPressedDispatcher().onBackPressed();
        AppLauncher.pump(200);
        TvSeriesFragment tv = tvHome();
        ParentModel section = tv.categoryModels.stream().filter(m -> !m.getChildren().isEmpty()).findFirst().get();
        String series = ((ChildModel) section.getChildren().get(0)).getTitle();
        click(tv.parentRecyclerView, series);
        watchAndLeave();
        View tvRow = tv.getView().findViewById(R.id.continue_watching_recycler);
        // The TV row shows the series title together with the season and episode label "S1 E1".
        waitFor("the TV row", () -> withText(tvRow, series) != null && withText(tvRow, "S1 E1") != null);
    }

    @Test
    public void continueWatchingOpensTheTitle() throws Exception {
        start();
        // Seeded after start; pausing and resuming the activity then brings the feed back with the
        // entry on disk.
        watched("m1002", "The Last Orchard", "movie", 0, 0, 1);
        controller.pause().resume();
        MoviesFragment movies = AppLauncher.pumpUntilHomeFeed(activity, 20_000);
        // The continue-watching action opens the history sheet, which is dismissed so the row
        // underneath can be clicked.
        movies.getView().findViewById(R.id.continue_watching_action).performClick();
        waitFor("the history sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        click(movies.parentRecycler, "The Last Orchard");
        assertEquals(R.id.detailFragment, destination());
        assertEquals("m1002", arg("id"));
        assertEquals("movie", arg("type"));
    }

    @Test
    public void tvContinueWatchingOpensTheSeriesOfAnEpisode() throws Exception {
        start();
        // The episode entry's id comes from generateEpisodeId with series, season and episode. The
        // film has the later lastWatched yet is kept out of the TV row.
        watched(WatchHistory.generateEpisodeId("t2001", 2, 3), "Harbor Watch", "tv", 2, 3, 1);
        watched("m1002", "The Last Orchard", "movie", 0, 0, 2);
        TvSeriesFragment tv = tvHome();
        waitFor("the row", () -> withText(tv.parentRecyclerView, "S2 E3") != null);
        assertNull("a film in the TV row", withText(tv.parentRecyclerView, "The Last Orchard"));
        click(tv.parentRecyclerView, "Harbor Watch");
        // Clicking an episode entry opens its series id, t2001.
        assertEquals("t2001", arg("id"));
    }

    /**
     * Taps the tab's history button and waits for the sheet to show. Returns the sheet's list so
     * callers can find entries by text.
     */
    private View historySheet(View tab) throws InterruptedException {
        tab.findViewById(R.id.btn_history).performClick();
        waitFor("the sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().findViewById(R.id.rv_history);
    }

    @Test
    public void historySheetListsTheTabsHistoryAndOpensAnEntry() throws Exception {
        MoviesFragment movies = home();
        watched("m1003", "Monsoon Letters", "movie", 0, 0, 1);
        watched(WatchHistory.generateEpisodeId("t2002", 1, 4), "Seoul Lights", "tv", 1, 4, 2);
        View rows = historySheet(movies.getView());
        waitFor("the entry", () -> withText(rows, "Monsoon Letters") != null);
        // Each tab's sheet lists only its own type: no TV entries on Movies, and no films on TV.
        assertNull("TV history on the Movies tab", withText(rows, "Seoul Lights"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(rows, "Monsoon Letters");
        // Opening an entry also closes the sheet.
        assertTrue(!sheet.isShowing());
        assertEquals(R.id.detailFragment, destination());
        assertEquals("m1003", arg("id"));

        activity.getOnBackPressedDispatcher().onBackPressed();
        AppLauncher.pump(200);
        View tvRows = historySheet(tvHome().getView());
        waitFor("the TV entry", () -> withText(tvRows, "Seoul Lights") != null);
        assertNull("film history on the TV tab", withText(tvRows, "Monsoon Letters"));
        click(tvRows, "Seoul Lights");
        assertEquals("t2002", arg("id"));
    }

    @Test
    public void providerChipOpensTheGridWithItsKey() throws Exception {
        MoviesFragment movies = home();
        // The header above scrolls out of sight first.
        View chips = movies.parentRecycler.findViewById(R.id.provider_recycler);
        // getY is relative to the chips' parent, so the parent's top gives their place in the
        // list. Subtracting 10 leaves them 10 px below the top.
        movies.parentRecycler.scrollBy(0, (int) chips.getY() + ((View) chips.getParent()).getTop() - 10);
        AppLauncher.pump(200);
        // With the header out of view, the carousel's page holder is detached, so the grandparent
        // of viewPager is null.
        assertNull(movies.viewPager.getParent().getParent());
        click(movies.parentRecycler, "Bollywood");
        assertEquals(R.id.viewAllFragment, destination());
        // The chip's key is passed as given.
        assertEquals("414907768299210008", arg("categoryType"));
        assertEquals("movie", arg("type"));
        ViewAllFragment grid = (ViewAllFragment) shown();
        waitFor("the grid", () -> !grid.items.isEmpty());
        assertNotNull(withText(grid.getView(), "Monsoon Letters"));
    }

    @Test
    public void tvChipAndSeeAllOpenTheGridWithTheirKeys() throws Exception {
        home();
        TvSeriesFragment tv = tvHome();
        click(tv.parentRecyclerView, "Korean");
        assertEquals("1|2;country=Korea", arg("categoryType"));
        assertEquals("tv", arg("type"));
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppLauncher.pump(300);
        TvSeriesFragment again = tvHome();
        String key = again.categoryModels.get(0).getCategoryType();
        // findViewById returns the first match in the hierarchy. It is taken here as the button of
        // the first section, whose key was read above.
        View seeAll = again.parentRecyclerView.findViewById(R.id.btn_see_all);
        seeAll.performClick();
        AppLauncher.pump(200);
        assertEquals(R.id.viewAllFragment, destination());
        assertEquals(key, arg("categoryType"));
        assertEquals("tv", arg("type"));
    }
}

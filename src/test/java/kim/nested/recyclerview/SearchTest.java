/*
 * Drives the search screen opened from the home bar, with results from the local server and
 * history stored in Room. openSearch starts the app and keeps the SearchFragment in search, whose
 * views and adapters the tests read directly. shownResults and savedQueries read the result titles
 * and the stored queries. busyWorkers and leaveBeforeTheAnswer hold the API's workers so a test
 * can leave while a request is still waiting. The Config qualifier fixes one phone-sized screen
 * for layout-dependent checks.
 */
package kim.nested.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import kim.funtime.app.R;
import kim.nested.recyclerview.Database.AppDatabase;
import kim.nested.recyclerview.Database.SearchHistory;
import kim.nested.recyclerview.Fragments.SearchFragment;
import kim.nested.recyclerview.api.MovieBoxApi;

/** Search from the home bar (history chips, popular list, autocomplete, result tabs). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SearchTest extends Screens {

    /**
     * Replaced each time search is reopened, because navigation creates a new fragment instance.
     */
    private SearchFragment search;

    private void openSearch() throws Exception {
        start();
        activity.findViewById(R.id.search_bar_container).performClick();
        AppLauncher.pump(200);
        assertEquals(R.id.searchFragment, destination());
        search = (SearchFragment) shown();
    }

    private List<String> shownResults() {
        List<String> titles = new ArrayList<>();
        // Casts every adapter item, so an item of any other type would throw ClassCastException.
        for (Object item : search.searchAdapter.items) titles.add(((MovieBoxApi.MovieBoxItem) item).title);
        return titles;
    }

    private List<String> savedQueries() throws Exception {
        List<String> queries = new ArrayList<>();
        // Reads up to 20 stored queries on the disk executor, in the order getRecent returns them.
        for (SearchHistory h : onDisk(() -> AppDatabase.getDatabase(activity).searchHistoryDao().getRecent(20))) {
            queries.add(h.query);
        }
        return queries;
    }

    @Test
    public void typedQueryShowsSuggestionsThenResultsByTabAndOpensOne() throws Exception {
        openSearch();
        waitFor("popular titles", () -> search.popularSection.isShown() && !search.popularAdapter.items.isEmpty());
        assertNotNull(withText(search.popularRecycler, "HOT"));

        search.searchEditText.setText("harbor");
        // Setting the text alone triggers the suggestions; the search progress indicator stays
        // hidden while they show.
        waitFor("suggestions", () -> search.autocompleteRecyclerView.isShown()
                && withText(search.autocompleteRecyclerView, "Harbor Watch") != null);
        assertEquals(View.GONE, search.searchProgress.getVisibility());

        search.btnSearchIcon.performClick();
        // The query harbor matches two titles on the first tab. Tab 1 then shows only the movie
        // Iron Harbor and tab 2 only the series Harbor Watch.
        waitFor("results", () -> shownResults().size() == 2);
        assertEquals(View.GONE, search.exploreSection.getVisibility());
        search.tabLayout.getTabAt(1).select();
        assertEquals(List.of("Iron Harbor"), shownResults());
        search.tabLayout.getTabAt(2).select();
        assertEquals(List.of("Harbor Watch"), shownResults());

        // Opening a result passes its id and type as arguments and saves both the typed query and
        // the opened title to history.
        click(search.searchRecyclerView, "Harbor Watch");
        assertEquals(R.id.detailFragment, destination());
        assertEquals("t2001", arg("id"));
        assertEquals("tv", arg("type"));
        // A BooleanSupplier cannot throw checked exceptions, so a failure inside savedQueries is
        // rethrown as an AssertionError.
        waitFor("saved queries", () -> {
            try {
                return savedQueries().containsAll(List.of("harbor", "Harbor Watch"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void imeSearchWithoutMatchShowsNoResults() throws Exception {
        openSearch();
        search.searchEditText.setText("qqqq");
        // Calling onEditorAction with IME_ACTION_SEARCH acts like the keyboard's search key.
        search.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the empty view", () -> search.noResultsContainer.isShown());
        assertEquals(View.GONE, search.searchRecyclerView.getVisibility());
        assertEquals(View.GONE, search.progressBar.getVisibility());
        search.btnBack.performClick();
        AppLauncher.pump(200);
        assertEquals(R.id.moviesFragment, destination());
    }

    /** Holds MovieBoxApi's four workers until the returned latch opens, so requests sent meanwhile wait. */
    private static CountDownLatch busyWorkers() {
        // Every worker waits on this one latch, so a single countDown releases all of them.
        CountDownLatch open = new CountDownLatch(1);
        MovieBoxApi.SearchCallback hold = new MovieBoxApi.SearchCallback() {
            @Override
            public void onResult(List<MovieBoxApi.MovieBoxItem> items) {
                try {
                    open.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }

            @Override
            public void onError(Exception e) {
                // Errors also block, so every worker stays held whichever way its request ends.
                onResult(null);
            }
        };
        // Four requests, one per worker, each blocking inside its callback, so any request sent
        // afterwards waits in the queue.
        for (int i = 0; i < 4; i++) MovieBoxApi.getByFilter("1|1", 1, hold);
        return open;
    }

    /** Back while the request waits; the answer comes once the screen is gone. */
    private void leaveBeforeTheAnswer(CountDownLatch workers) throws InterruptedException {
        search.btnBack.performClick();
        AppLauncher.pump(200);
        // A null field shows the fragment has released its views. Only then are the workers
        // released, so the queued answer arrives after the screen is gone; the 500 ms pump gives
        // that answer time to post.
        assertNull(search.searchEditText);
        workers.countDown();
        AppLauncher.pump(500);
    }

    @Test
    public void leavingWhileASearchIsOnItsWayDoesNotCrash() throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Records any exception that reaches the default handler instead of letting it end the
        // run. The finally block restores the old handler for later tests.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            openSearch();
            AppLauncher.pump(300);
            search.searchEditText.setText("harbor");
            CountDownLatch workers = busyWorkers();
            // Advances 300 ms so the request for the typed text is sent while the workers are
            // still held.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            leaveBeforeTheAnswer(workers);

            // The second round uses the keyboard search, so the full results request is covered as
            // well as the typed-text request.
            activity.findViewById(R.id.search_bar_container).performClick();
            AppLauncher.pump(200);
            search = (SearchFragment) shown();
            AppLauncher.pump(300);
            workers = busyWorkers();
            search.searchEditText.setText("seoul");
            search.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            leaveBeforeTheAnswer(workers);
            assertEquals(R.id.moviesFragment, destination());
            // An empty list means no exception reached the handler in either round.
            assertEquals(List.of(), crashes);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void emptyingTheFieldReturnsToExploreWithTheNewChip() throws Exception {
        openSearch();
        search.searchEditText.setText("seoul");
        search.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("results", () -> shownResults().equals(List.of("Seoul Lights")));
        // Clearing the field brings back the explore view, whose history now holds the seoul chip
        // just saved.
        search.btnClear.performClick();
        waitFor("the chip", () -> search.exploreSection.isShown() && withText(search.historyRecycler, "seoul") != null);
        assertEquals(View.GONE, search.tabLayout.getVisibility());
    }

    @Test
    public void historyChipsSearchAgainDeleteAndClearAll() throws Exception {
        start();
        // Rows are inserted on the disk executor before search opens, so the screen loads all
        // three chips on its first query.
        onDisk(() -> {
            AppDatabase.getDatabase(activity).searchHistoryDao().insert(new SearchHistory("orbit", 1));
            AppDatabase.getDatabase(activity).searchHistoryDao().insert(new SearchHistory("lagos", 2));
            AppDatabase.getDatabase(activity).searchHistoryDao().insert(new SearchHistory("kitchen", 3));
            return null;
        });
        activity.findViewById(R.id.search_bar_container).performClick();
        AppLauncher.pump(200);
        search = (SearchFragment) shown();
        waitFor("chips", () -> search.historyAdapter.getItemCount() == 3 && withText(search.historyRecycler, "orbit") != null);

        // Tapping a chip runs its search and also copies the query into the field.
        click(search.historyRecycler, "orbit");
        waitFor("results", () -> shownResults().equals(List.of("Orbit of Ashes")));
        assertEquals("orbit", search.searchEditText.getText().toString());

        search.searchEditText.setText("");
        waitFor("explore", () -> withText(search.historyRecycler, "lagos") != null);
        AppLauncher.pump(300);
        View lagos = withText(search.historyRecycler, "lagos");
        ((View) lagos.getParent()).findViewById(R.id.history_chip_delete).performClick();
        AppLauncher.pump(200);
        assertEquals(2, search.historyAdapter.getItemCount());
        assertEquals(List.of("orbit", "kitchen"), savedQueries());

        search.btnClearHistory.performClick();
        AppLauncher.pump(100);
        // Clear-all asks first; the test confirms by tapping btn_clear in the most recently shown
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_clear).performClick();
        AppLauncher.pump(200);
        // With no history left, the whole history section is hidden.
        assertEquals(View.GONE, search.historySection.getVisibility());
        assertTrue(savedQueries().isEmpty());
    }

    @Test
    public void suggestionRowSearchesAndArrowOnlyFills() throws Exception {
        openSearch();
        search.searchEditText.setText("harbor");
        waitFor("suggestions", () -> withText(search.autocompleteRecyclerView, "Iron Harbor") != null);
        View row = withText(search.autocompleteRecyclerView, "Iron Harbor");
        ((View) row.getParent()).findViewById(R.id.suggestion_fill).performClick();
        assertEquals("Iron Harbor", search.searchEditText.getText().toString());
        assertEquals(View.GONE, search.tabLayout.getVisibility());

        // Waits again because filling the field changed its text, so the suggestions are loaded
        // anew.
        waitFor("suggestions", () -> withText(search.autocompleteRecyclerView, "Iron Harbor") != null);
        click(search.autocompleteRecyclerView, "Iron Harbor");
        waitFor("results", () -> shownResults().equals(List.of("Iron Harbor")));
        // Running a search from a suggestion row hides the suggestion list.
        assertEquals(View.GONE, search.autocompleteRecyclerView.getVisibility());
    }
}

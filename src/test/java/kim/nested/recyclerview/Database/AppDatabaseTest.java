/*
 * Exercises the Room DAOs for watch history, favourites and search history against the app's
 * database. Each test takes the singleton in setUp and runs every DAO call through onDisk, which
 * blocks on a FutureTask executed by diskIO. tearDown closes the database and clears the singleton
 * field. Rows carry explicit timestamps, so the recency order each test expects can be traced from
 * its inserts.
 */
package kim.nested.recyclerview.Database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import kim.nested.recyclerview.Utils.AppExecutors;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private AppDatabase db;

    @Before
    public void setUp() {
        db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        // Each test starts from a new database, as after a fresh install.
        db.close();
        // The database is closed before INSTANCE is nulled; if the field stayed set, the next test
        // would be handed the closed instance.
        Field instance = AppDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Room refuses the main thread, so DAO calls run on diskIO as in the app. */
    private static <T> T onDisk(Callable<T> task) throws Exception {
        // get() blocks the test thread until diskIO has run the task; an exception inside the task
        // comes back as an ExecutionException and fails the test.
        FutureTask<T> future = new FutureTask<>(task);
        AppExecutors.getInstance().diskIO().execute(future);
        return future.get();
    }

    private static WatchHistory history(String id, String type, long position, long lastWatched) {
        // Title and poster are derived from the id; the assertions here look only at id, type,
        // position and lastWatched.
        WatchHistory h = new WatchHistory(id, "T " + id, "p/" + id, type, 0, 0, position, 90000);
        h.setLastWatched(lastWatched);
        return h;
    }

    private static List<String> ids(List<WatchHistory> rows) {
        List<String> ids = new ArrayList<>();
        for (WatchHistory h : rows) ids.add(h.getMediaId());
        return ids;
    }

    @Test
    public void watchHistoryReplacesByMediaIdAndListsNewestFirst() throws Exception {
        WatchHistoryDao dao = db.watchHistoryDao();
        List<String> all = onDisk(() -> {
            // m1 is inserted at time 100, t1_S1_E2 at 200, then m1 again at 300 with position
            // 5000. The second m1 replaces the first, so two rows remain and m1 is the newest.
            dao.insertOrUpdate(history("m1", "movie", 1000, 100));
            dao.insert(history("t1_S1_E2", "tv", 2000, 200));
            dao.insertOrUpdate(history("m1", "movie", 5000, 300));
            return ids(dao.getAllOrderedByRecent());
        });
        assertEquals(List.of("m1", "t1_S1_E2"), all);
        assertEquals(5000L, (long) onDisk(() -> dao.getWatchHistory("m1").getPosition()));
        assertEquals(Long.valueOf(5000L), onDisk(() -> dao.getPosition("m1")));
        // An id with no row gives null, not zero.
        assertNull(onDisk(() -> dao.getPosition("unknown")));
    }

    @Test
    public void watchHistoryMovieAndTvListsKeepLimitAndClearSeparately() throws Exception {
        WatchHistoryDao dao = db.watchHistoryDao();
        onDisk(() -> {
            // lastWatched is 100, 300 and 200 for m1 to m3, and 400 and 500 for t1 and t2.
            // getMovieHistory(2) keeps the two newest films, m2 then m3, and the TV list is well
            // under its limit of 30, so it is t2 then t1.
            dao.insert(history("m1", "movie", 1, 100));
            dao.insert(history("m2", "movie", 1, 300));
            dao.insert(history("m3", "movie", 1, 200));
            dao.insert(history("t1", "tv", 1, 400));
            dao.insert(history("t2", "tv", 1, 500));
            return null;
        });
        assertEquals(List.of("m2", "m3"), onDisk(() -> ids(dao.getMovieHistory(2))));
        assertEquals(List.of("t2", "t1"), onDisk(() -> ids(dao.getTvHistory(30))));

        // Clearing the films leaves the TV rows alone; clearing TV afterwards empties the table.
        onDisk(() -> { dao.clearMovieHistory(); return null; });
        assertEquals(List.of("t2", "t1"), onDisk(() -> ids(dao.getAllOrderedByRecent())));
        onDisk(() -> { dao.clearTvHistory(); return null; });
        assertTrue(onDisk(() -> dao.getAllOrderedByRecent()).isEmpty());
    }

    @Test
    public void favoritesAreAddedListedByTypeFoundAndRemoved() throws Exception {
        FavoriteDao dao = db.favoriteDao();
        // Kept in a variable so the same object can be passed to delete later.
        Favorite movie = new Favorite("m1", "Movie", "p/m1", "movie");
        onDisk(() -> {
            dao.insert(movie);
            dao.insert(new Favorite("t1", "Show", "p/t1", "tv"));
            return null;
        });
        List<Favorite> movies = onDisk(() -> dao.getFavoritesByType("movie"));
        assertEquals(1, movies.size());
        assertEquals("m1", movies.get(0).getId());
        assertEquals("Movie", movies.get(0).getTitle());
        assertEquals("p/m1", movies.get(0).getPosterPath());
        assertTrue(onDisk(() -> dao.isFavorite("m1")));

        // Deleting the film leaves the TV favourite in place.
        onDisk(() -> { dao.delete(movie); return null; });
        assertFalse(onDisk(() -> dao.isFavorite("m1")));
        assertTrue(onDisk(() -> dao.getFavoritesByType("movie")).isEmpty());
        assertEquals(1, onDisk(() -> dao.getFavoritesByType("tv")).size());
    }

    @Test
    public void searchHistoryMovesRepeatedQueryToTopDeletesCountsAndClears() throws Exception {
        SearchHistoryDao dao = db.searchHistoryDao();
        List<String> recent = onDisk(() -> {
            // batman is stored at 100, dune at 200, alien at 300, then batman again at 400. The
            // repeat replaces the first row, so three rows come back newest first: batman, alien,
            // dune.
            dao.insert(new SearchHistory("batman", 100));
            dao.insert(new SearchHistory("dune", 200));
            dao.insert(new SearchHistory("alien", 300));
            dao.insert(new SearchHistory("batman", 400));
            List<String> queries = new ArrayList<>();
            for (SearchHistory h : dao.getRecent(10)) queries.add(h.query);
            return queries;
        });
        assertEquals(List.of("batman", "alien", "dune"), recent);

        // Removing alien leaves batman and dune, so the count is 2 and dune comes second.
        onDisk(() -> { dao.deleteByQuery("alien"); return null; });
        assertEquals(2, (int) onDisk(dao::getCount));
        assertEquals("dune", onDisk(() -> dao.getRecent(10)).get(1).query);

        onDisk(() -> { dao.clearAll(); return null; });
        assertEquals(0, (int) onDisk(dao::getCount));
    }
}

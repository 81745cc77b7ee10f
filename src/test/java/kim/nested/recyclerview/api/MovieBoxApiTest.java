/*
 * Integration tests of MovieBoxApi against a local MovieBoxServer. The server is started once for
 * the class with port 0, and its actual port is read back to point the API's base URL at it. Every
 * API call answers asynchronously on the API's worker thread, so each test passes a Reply or
 * StreamsReply as the callback and blocks in get() for up to 10 seconds. get() rethrows an error
 * callback, so a failed request fails the test, while error() hands the error back to tests that
 * expect one.
 */
package kim.nested.recyclerview.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kim.nested.recyclerview.api.MovieBoxApi.DubInfo;
import kim.nested.recyclerview.api.MovieBoxApi.MovieBoxDetail;
import kim.nested.recyclerview.api.MovieBoxApi.MovieBoxItem;
import kim.nested.recyclerview.api.MovieBoxApi.MovieBoxSeason;
import kim.nested.recyclerview.api.MovieBoxApi.MovieBoxStream;
import kim.nested.recyclerview.api.MovieBoxApi.MovieBoxSubtitle;
import standin.MovieBoxServer;

/** MovieBoxApi against the stand-in backend (ids below are from stubs/server/standin/catalogue.json). */
@RunWith(RobolectricTestRunner.class)
public class MovieBoxApiTest {

    /**
     * These ids must exist in the server's catalogue. FILM is a film with several dubs, both mp4
     * and m3u8 streams, and subtitles. SERIES is a series that has season 2 episode 8 but no
     * episode 99.
     */
    private static final String FILM = "m1001";
    private static final String SERIES = "t2001";

    /**
     * Shared by all tests; its port also forms the prefix that every stream URL must start with.
     */
    private static MovieBoxServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = MovieBoxServer.start(0);
        MovieBoxApi.setBaseUrl("http://127.0.0.1:" + server.port() + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void init() {
        // Robolectric gives each test a fresh Application, so the API is re-initialised with it
        // before every test.
        MovieBoxApi.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void categoryPageByFilterKey() throws Exception {
        // As the asserts check, every item under the "1|1" prefix is a film, and every item under
        // "1|2" below is a series.
        List<MovieBoxItem> page1 = byFilter("1|1;sort=Latest;genre=All", 1);
        List<MovieBoxItem> page2 = byFilter("1|1;sort=Latest;genre=All", 2);
        assertFalse(page1.isEmpty());
        assertFalse(page2.isEmpty());
        Set<String> ids = new HashSet<>();
        for (MovieBoxItem item : page1) ids.add(item.id);
        // HashSet.add returns false for an id it already holds, so an id appearing on both pages
        // fails with that id in the message.
        for (MovieBoxItem item : page2) assertTrue("page 2 repeats " + item.id, ids.add(item.id));
        for (MovieBoxItem item : page1) assertFalse(item.isTv);
        for (MovieBoxItem item : page2) assertFalse(item.isTv);

        List<MovieBoxItem> indianDramas = byFilter("1|1;country=India;genre=Drama;sort=Latest", 1);
        assertFalse(indianDramas.isEmpty());
        for (MovieBoxItem item : indianDramas) {
            // Each hit is fetched again in full, so country and genre are checked against the
            // detail record rather than the list item.
            MovieBoxDetail detail = details(item.id);
            assertFalse(detail.isTv);
            assertEquals("India", detail.country);
            assertTrue(detail.genre, detail.genre.contains("Drama"));
        }
        // A key with a trailing ";" must still be accepted and yield results.
        List<MovieBoxItem> tamil = byFilter("1|1;country=India;classify=Tamil dub;", 1);
        assertFalse(tamil.isEmpty());
        for (MovieBoxItem item : tamil) assertEquals("Tamil dub", details(item.id).classify);

        Reply<List<MovieBoxItem>> korean = new Reply<>();
        MovieBoxApi.getByFilter("1|2;country=Korea", 1, 1, korean.items());
        assertFalse(korean.get().isEmpty());
        for (MovieBoxItem item : korean.get()) {
            assertTrue(item.isTv);
            assertEquals("Korea", details(item.id).country);
        }
    }

    @Test
    public void searchFindsTitlesAndNothingForAnUnknownTitle() throws Exception {
        Reply<List<MovieBoxItem>> found = new Reply<>();
        MovieBoxApi.search("harbor", found.items());
        assertFalse(found.get().isEmpty());
        for (MovieBoxItem item : found.get()) {
            // Titles are lower-cased before matching, so a hit may be spelled with capitals.
            assertTrue(item.title, item.title.toLowerCase().contains("harbor"));
            assertNotNull(item.poster);
        }

        Reply<List<MovieBoxItem>> none = new Reply<>();
        // A query that matches nothing must arrive as an empty list through onResult; an onError
        // here would be rethrown by get() and fail the test.
        MovieBoxApi.search("Zyzzyva Nonexistent Picture", none.items());
        assertTrue(none.get().isEmpty());
    }

    @Test
    public void detailsAndSeasonsOfFilmAndSeries() throws Exception {
        MovieBoxDetail film = details(FILM);
        assertEquals(FILM, film.id);
        assertFalse(film.isTv);
        assertNotNull(film.title);
        assertTrue(film.year > 0 && film.rating > 0);
        // primaryGenre must be the leading part of the genre string.
        assertTrue(film.genre.startsWith(film.primaryGenre));
        assertNotNull(film.country);
        // A film's season list is empty rather than an error.
        assertTrue(seasons(FILM).isEmpty());

        MovieBoxDetail series = details(SERIES);
        assertTrue(series.isTv);
        List<MovieBoxSeason> seasons = seasons(SERIES);
        assertFalse(seasons.isEmpty());
        // toString of the first season must give the label "Season 1".
        assertEquals("Season 1", seasons.get(0).toString());
        for (MovieBoxSeason season : seasons) assertTrue(season.maxEp > 0);
    }

    @Test
    public void dubsAndStreamsWithSubtitles() throws Exception {
        Reply<List<DubInfo>> dubs = new Reply<>();
        // getDubs has its own callback type, so this Reply is filled by hand.
        MovieBoxApi.getDubs(FILM, new MovieBoxApi.DubsCallback() {
            @Override
            public void onResult(List<DubInfo> list) {
                dubs.set(list, null);
            }

            @Override
            public void onError(Exception e) {
                dubs.set(null, e);
            }
        });
        assertTrue(dubs.get().size() > 1);
        // The first dub is the original and carries the film's own id; every dub, original or not,
        // must have streams under its own subjectId.
        assertTrue(dubs.get().get(0).isOriginal);
        assertEquals(FILM, dubs.get().get(0).subjectId);
        for (DubInfo dub : dubs.get()) {
            assertNotNull(dub.languageName);
            // Season 0 and episode 0 are how these tests ask for a film's streams.
            assertFalse(streams(dub.subjectId, 0, 0).streams.isEmpty());
        }

        StreamsReply film = streams(FILM, 0, 0);
        boolean progressive = false;
        boolean hls = false;
        for (MovieBoxStream s : film.streams) {
            assertTrue(s.url, s.url.startsWith("http://127.0.0.1:" + server.port() + "/"));
            assertTrue(s.resolution > 0);
            // Classifies each stream. A progressive stream is a non-HLS .mp4 with a known size,
            // and an HLS stream is flagged as such and ends in .m3u8. The film must have at least
            // one of each.
            progressive |= !s.isM3u8 && s.url.endsWith(".mp4") && s.size > 0;
            hls |= s.isM3u8 && s.url.endsWith(".m3u8");
        }
        assertTrue(progressive && hls);
        assertFalse(film.subtitles.isEmpty());
        for (MovieBoxSubtitle sub : film.subtitles) {
            assertTrue(sub.url, sub.url.endsWith(".vtt"));
            assertNotNull(sub.language);
            assertNotNull(sub.label);
        }

        assertFalse(streams(SERIES, 2, 8).streams.isEmpty());
    }

    @Test
    public void recommendationsShareTheGenreAndEnd() throws Exception {
        Reply<List<MovieBoxItem>> page1 = new Reply<>();
        // Every recommended item must be a film whose genre contains the Action genre that was
        // passed.
        MovieBoxApi.getRecommendations(false, 1, "India", "Tamil dub", "Action", page1.items());
        assertFalse(page1.get().isEmpty());
        for (MovieBoxItem item : page1.get()) {
            assertFalse(item.isTv);
            assertTrue(details(item.id).genre.contains("Action"));
        }

        Reply<List<MovieBoxItem>> beyond = new Reply<>();
        // Page 50 lies past the end, so the result is an empty list, not an error; a null classify
        // argument is accepted.
        MovieBoxApi.getRecommendations(false, 50, "India", null, "Action", beyond.items());
        assertTrue(beyond.get().isEmpty());
    }

    @Test
    public void unknownIdAndMissingEpisodeReachOnError() throws Exception {
        Reply<MovieBoxDetail> detail = new Reply<>();
        // An unknown id must reach onError with an IOException instead of yielding a null result.
        MovieBoxApi.getDetails("no-such-title", new MovieBoxApi.DetailsCallback() {
            @Override
            public void onResult(MovieBoxDetail d) {
                detail.set(d, null);
            }

            @Override
            public void onError(Exception e) {
                detail.set(null, e);
            }
        });
        assertTrue(detail.error() instanceof IOException);

        StreamsReply episode = new StreamsReply();
        // The series has no episode 99, so the streams request must fail with an IOException.
        MovieBoxApi.getStreams(SERIES, 2, 99, episode);
        assertTrue(episode.error() instanceof IOException);
    }

    // ---- waiting for callbacks (they arrive on MovieBoxApi's worker thread) ----

    private static class Reply<T> {
        /**
         * Opens once: a second set would overwrite value and error, but the latch is already at
         * zero.
         */
        final CountDownLatch done = new CountDownLatch(1);
        T value;
        Exception error;

        /**
         * Both fields are written before countDown, and CountDownLatch orders them before a
         * returning await, so the test thread sees them.
         */
        void set(T value, Exception error) {
            this.value = value;
            this.error = error;
            done.countDown();
        }

        void await() throws InterruptedException {
            // After 10 seconds without a callback the test fails with "no callback" instead of
            // hanging.
            assertTrue("no callback", done.await(10, TimeUnit.SECONDS));
        }

        T get() throws Exception {
            await();
            if (error != null) throw error;
            return value;
        }

        Exception error() throws InterruptedException {
            await();
            return error;
        }

        @SuppressWarnings("unchecked")
        MovieBoxApi.SearchCallback items() {
            return new MovieBoxApi.SearchCallback() {
                @Override
                public void onResult(List<MovieBoxItem> items) {
                    set((T) items, null);
                }

                @Override
                public void onError(Exception e) {
                    set(null, e);
                }
            };
        }
    }

    /**
     * T is Void, so the results live in their own fields and get() only waits or rethrows.
     */
    private static class StreamsReply extends Reply<Void> implements MovieBoxApi.StreamsCallback {
        List<MovieBoxStream> streams;
        List<MovieBoxSubtitle> subtitles;

        @Override
        public void onResult(List<MovieBoxStream> streams, List<MovieBoxSubtitle> subtitles) {
            // Stored before set, so they are visible to the test thread once the latch opens.
            this.streams = streams;
            this.subtitles = subtitles;
            set(null, null);
        }

        @Override
        public void onError(Exception e) {
            set(null, e);
        }
    }

    private static List<MovieBoxItem> byFilter(String key, int page) throws Exception {
        Reply<List<MovieBoxItem>> reply = new Reply<>();
        // The three-argument getByFilter; returns once the page arrives, or throws its error.
        MovieBoxApi.getByFilter(key, page, reply.items());
        return reply.get();
    }

    private static MovieBoxDetail details(String id) throws Exception {
        Reply<MovieBoxDetail> reply = new Reply<>();
        // Uses fetchDetails, while the error test uses getDetails; both take a DetailsCallback.
        MovieBoxApi.fetchDetails(id, new MovieBoxApi.DetailsCallback() {
            @Override
            public void onResult(MovieBoxDetail detail) {
                reply.set(detail, null);
            }

            @Override
            public void onError(Exception e) {
                reply.set(null, e);
            }
        });
        return reply.get();
    }

    private static List<MovieBoxSeason> seasons(String id) throws Exception {
        Reply<List<MovieBoxSeason>> reply = new Reply<>();
        MovieBoxApi.getSeasonInfo(id, new MovieBoxApi.SeasonCallback() {
            @Override
            public void onResult(List<MovieBoxSeason> seasons) {
                reply.set(seasons, null);
            }

            @Override
            public void onError(Exception e) {
                reply.set(null, e);
            }
        });
        return reply.get();
    }

    private static StreamsReply streams(String subjectId, int season, int episode) throws Exception {
        StreamsReply reply = new StreamsReply();
        MovieBoxApi.getStreams(subjectId, season, episode, reply);
        // The return value is ignored; get() only waits and rethrows any error.
        reply.get();
        return reply;
    }
}

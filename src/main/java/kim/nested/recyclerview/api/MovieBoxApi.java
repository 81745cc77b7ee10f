/*
 * Wraps the catalogue backend's JSON-over-HTTP endpoints behind static, asynchronous calls. init
 * must run first: it fixes the base URL, unless setBaseUrl already set one, and takes the shared
 * OkHttpClient from RetrofitClient. Each public call queues a task on a shared four-thread pool.
 * The task builds an HttpUrl from baseUrl, get performs the blocking request, and Gson parses the
 * body into a reply class. Exactly one callback method then gets the result or the exception. The
 * fetch* methods and searchAsync do the same work on the calling thread.
 */
package kim.nested.recyclerview.api;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kim.funtime.app.R;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Client of the catalogue backend. Every request runs on a worker thread, and the callback is
 * called on that worker thread: callers move to the UI thread themselves.
 *
 * <p>The backend's address is the string resource {@code api_base_url}, read by {@link #init};
 * {@link #setBaseUrl} overrides it at run time.
 */
public class MovieBoxApi {

    /**
     * One Gson instance serves all parses. Gson instances are thread-safe, so the four workers
     * share it.
     */
    private static final Gson gson = new Gson();
    /**
     * At most four requests run at once; further calls wait in the pool's queue.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(4);
    /**
     * volatile so that a URL set on one thread is seen by the worker threads that build request
     * URLs.
     */
    private static volatile String baseUrl;
    /**
     * Null until init runs, so requests are only valid after init.
     */
    private static volatile OkHttpClient client;

    /**
     * Gson fills these fields from the JSON keys of the same names. A missing key leaves null,
     * false or 0.
     */
    public static class MovieBoxItem {
        public String id;
        public String title;
        public String poster;
        public boolean isTv;
        public int year;
    }

    public static class MovieBoxCategory {
        public String name;
        /** A filter key, for example "1|1;genre=Action;sort=Latest". */
        public String type;

        public MovieBoxCategory(String name, String type) {
            this.name = name;
            this.type = type;
        }
    }

    public static class MovieBoxDetail {
        public String id;
        public String title;
        public String poster;
        public boolean isTv;
        public int year;
        public double rating;
        public String genre;
        public String primaryGenre;
        public String country;
        public String classify;
        public String trailerUrl;
        public List<MovieBoxStream> extraStreams;
    }

    public static class MovieBoxSeason {
        public int season;
        public int maxEp;

        @Override
        public String toString() {
            // For example, season 3 prints as "Season 3".
            return "Season " + season;
        }
    }

    public static class MovieBoxStream {
        public String url;
        public int resolution;
        public String quality;
        public long size;
        public String format;
        public boolean isM3u8;
        public boolean isDash;
        public String signCookie;
    }

    public static class MovieBoxSubtitle {
        public String url;
        public String language;
        public String label;
    }

    public static class DubInfo {
        public String subjectId;
        public String languageName;
        public boolean isOriginal;
    }

    public interface SearchCallback {
        void onResult(List<MovieBoxItem> items);

        void onError(Exception e);
    }

    public interface DetailsCallback {
        void onResult(MovieBoxDetail detail);

        void onError(Exception e);
    }

    public interface SeasonCallback {
        void onResult(List<MovieBoxSeason> seasons);

        void onError(Exception e);
    }

    public interface DubsCallback {
        void onResult(List<DubInfo> dubs);

        void onError(Exception e);
    }

    public interface StreamsCallback {
        void onResult(List<MovieBoxStream> streams, List<MovieBoxSubtitle> subtitles);

        void onError(Exception e);
    }

    /** Bodies of the JSON replies. */
    private static class ItemsReply {
        /**
         * Gson maps the reply's "items" array here. A reply without that key leaves this null, and
         * the null is passed to onResult as it is.
         */
        List<MovieBoxItem> items;
    }

    private static class SeasonsReply {
        List<MovieBoxSeason> seasons;
    }

    private static class DubsReply {
        List<DubInfo> dubs;
    }

    private static class StreamsReply {
        List<MovieBoxStream> streams;
        List<MovieBoxSubtitle> subtitles;
    }

    /** Called by every activity; only the first call sets up the client. */
    public static synchronized void init(Context context) {
        // Later calls return at once, so the first call's context and base URL stay in force.
        if (client != null) {
            return;
        }
        // Only the application context is used and passed on, so no activity is held by the client
        // setup.
        Context appContext = context.getApplicationContext();
        // A URL given to setBaseUrl before init wins over the resource.
        if (baseUrl == null) {
            baseUrl = appContext.getString(R.string.api_base_url);
        }
        client = RetrofitClient.getClient(appContext);
    }

    public static void setBaseUrl(String url) {
        // No check happens here. The value is parsed only when url() next builds a request, so a
        // malformed URL fails then, inside that request.
        baseUrl = url;
    }

    /** The fixed home sections: a title and the filter key that fills it. */
    public static List<MovieBoxCategory> getPredefinedCategories(boolean isTv, String country) {
        // The channel prefix starts every key built from it below. Korean Drama and Anime use
        // fixed keys instead.
        String channel = isTv ? "1|2" : "1|1";
        List<MovieBoxCategory> list = new ArrayList<>();
        list.add(new MovieBoxCategory("Trending", channel + ";sort=Popular"));
        // With isTv false and country "Korea", this adds "Popular in Korea" with the key
        // "1|1;country=Korea;sort=Popular".
        list.add(new MovieBoxCategory("Popular in " + country, channel + ";country=" + country + ";sort=Popular"));
        list.add(new MovieBoxCategory("Top Rated", channel + ";sort=Rating"));
        if (isTv) {
            list.add(new MovieBoxCategory("Korean Drama", "1|2;country=Korea;sort=Latest"));
            list.add(new MovieBoxCategory("Anime", "1|1006;sort=Latest"));
        }
        // Eight genre sections follow. A film list therefore has 11 categories and a TV list has
        // 13.
        for (String genre : new String[]{"Action", "Comedy", "Drama", "Romance", "Thriller", "Crime", "Horror", "Sci-Fi"}) {
            list.add(new MovieBoxCategory(genre, channel + ";genre=" + genre + ";sort=Latest"));
        }
        return list;
    }

    public static void getByFilter(String filterKey, int page, SearchCallback callback) {
        // The URL is built inside the task, so baseUrl is read when the task runs, not when
        // getByFilter is called.
        executor.execute(() -> fetchList(url("api/list").addQueryParameter("filter", filterKey)
                .addQueryParameter("page", String.valueOf(page)), callback));
    }

    /** typeId is 1 for series and 2 for films; it narrows keys that name no channel (list ids). */
    public static void getByFilter(String filterKey, int page, int typeId, SearchCallback callback) {
        // typeId 1 sends "tv"; every other value, 2 or 0 included, sends "movie".
        executor.execute(() -> fetchList(url("api/list").addQueryParameter("filter", filterKey)
                .addQueryParameter("page", String.valueOf(page))
                .addQueryParameter("type", typeId == 1 ? "tv" : "movie"), callback));
    }

    /** Titles of the same kind that share the genre; those of the same country and classify first. */
    public static void getRecommendations(boolean isTv, int page, String country, String classify, String genre,
                                          SearchCallback callback) {
        // Unlike getByFilter, this URL is built on the calling thread, so it uses the baseUrl in
        // force at call time.
        HttpUrl.Builder url = url("api/recommend").addQueryParameter("type", isTv ? "tv" : "movie")
                .addQueryParameter("page", String.valueOf(page));
        // A null filter leaves its parameter out of the query instead of sending it empty.
        if (country != null) url.addQueryParameter("country", country);
        if (classify != null) url.addQueryParameter("classify", classify);
        if (genre != null) url.addQueryParameter("genre", genre);
        executor.execute(() -> fetchList(url, callback));
    }

    public static void search(String keyword, SearchCallback callback) {
        executor.execute(() -> searchAsync(keyword, callback));
    }

    /** Blocking body of {@link #search}. */
    public static void searchAsync(String keyword, SearchCallback callback) {
        // Performs the network call on the current thread, so it belongs on a worker thread.
        fetchList(url("api/search").addQueryParameter("q", keyword), callback);
    }

    public static void getDetails(String id, DetailsCallback callback) {
        executor.execute(() -> fetchDetails(id, callback));
    }

    public static void fetchDetails(String id, DetailsCallback callback) {
        MovieBoxDetail detail;
        try {
            // Only the request and the parse are inside the try. An exception thrown by onResult
            // is therefore never routed to onError; it escapes to the calling thread.
            detail = get(url("api/detail").addQueryParameter("id", id), MovieBoxDetail.class);
        } catch (Exception e) {
            callback.onError(e);
            return;
        }
        callback.onResult(detail);
    }

    public static void getDubs(String id, DubsCallback callback) {
        executor.execute(() -> fetchDubs(id, callback));
    }

    public static void fetchDubs(String id, DubsCallback callback) {
        DubsReply reply;
        try {
            reply = get(url("api/dubs").addQueryParameter("id", id), DubsReply.class);
        } catch (Exception e) {
            callback.onError(e);
            return;
        }
        // dubs is null when the reply has no "dubs" key.
        callback.onResult(reply.dubs);
    }

    public static void getSeasonInfo(String id, SeasonCallback callback) {
        executor.execute(() -> fetchSeasons(id, callback));
    }

    public static void fetchSeasons(String id, SeasonCallback callback) {
        SeasonsReply reply;
        try {
            reply = get(url("api/seasons").addQueryParameter("id", id), SeasonsReply.class);
        } catch (Exception e) {
            callback.onError(e);
            return;
        }
        callback.onResult(reply.seasons);
    }

    /** Films ask with season and episode 0. */
    public static void getStreams(String subjectId, int season, int episode, StreamsCallback callback) {
        // One request fills both lists, and both reach the callback together.
        executor.execute(() -> {
            StreamsReply reply;
            try {
                reply = get(url("api/streams").addQueryParameter("id", subjectId)
                        .addQueryParameter("season", String.valueOf(season))
                        .addQueryParameter("episode", String.valueOf(episode)), StreamsReply.class);
            } catch (Exception e) {
                callback.onError(e);
                return;
            }
            callback.onResult(reply.streams, reply.subtitles);
        });
    }

    private static void fetchList(HttpUrl.Builder url, SearchCallback callback) {
        ItemsReply reply;
        try {
            reply = get(url, ItemsReply.class);
        } catch (Exception e) {
            callback.onError(e);
            return;
        }
        callback.onResult(reply.items);
    }

    private static HttpUrl.Builder url(String path) {
        // addPathSegments splits "api/list" at the slash and appends both segments after any path
        // the base URL already has.
        return HttpUrl.get(baseUrl).newBuilder().addPathSegments(path);
    }

    private static <T> T get(HttpUrl.Builder url, Class<T> type) throws IOException {
        Request request = new Request.Builder().url(url.build()).build();
        // try-with-resources closes the response on every path, which releases the connection.
        // This is why the body is parsed inside the block.
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                // isSuccessful accepts codes 200 to 299. A 404 reply, for example, becomes an
                // IOException reading "HTTP 404 for " followed by the URL.
                throw new IOException("HTTP " + response.code() + " for " + request.url());
            }
            return gson.fromJson(response.body().charStream(), type);
        }
    }
}

/*
 * Keeps up to 15 popular titles and matching light items in SharedPreferences, refreshed from
 * MovieBoxApi.getByFilter at most once an hour. Every getter reloads from preferences first, so
 * callers see the last saved state. prefetchPopularSearches skips the network while isCacheValid
 * holds; otherwise it rebuilds both lists from the response, saves them with a new timestamp and
 * reports the outcome through FetchCallback. The two lists stay index-aligned, so entry i in each
 * comes from the same response item.
 */
package kim.nested.recyclerview.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kim.nested.recyclerview.AppConfig;
import kim.nested.recyclerview.api.MovieBoxApi;

import unnamed.StringFormatHelper;
import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;

/**
 * Cache for popular search suggestions.
 */
public class PopularSearchCache {

    private static final String PREF_NAME = "popular_search_cache_v2";
    private static final String KEY_TITLES = "popular_titles";
    private static final String KEY_ITEMS = "popular_items";
    private static final String KEY_LAST_FETCH = "last_fetch_time";
    /**
     * 3,600,000 ms, compared in isCacheValid against the age of the last save.
     */
    private static final long CACHE_VALIDITY_MS = 60 * 60 * 1000; // 1 hour

    private static PopularSearchCache instance;

    private List<String> cachedTitles = new ArrayList<>();
    private List<CachedItem> cachedItems = new ArrayList<>();

    private Context context;
    private SharedPreferences prefs;
    private Gson gson = new Gson();

    private PopularSearchCache(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        loadFromPrefs();
    }

    /**
     * Lazily created singleton that keeps the application context, so an Activity passed here is
     * not held after it ends.
     */
    public static synchronized PopularSearchCache getInstance(Context context) {
        if (instance == null)
            instance = new PopularSearchCache(context.getApplicationContext());
        return instance;
    }

    /**
     * Each list is replaced only when its JSON parses to a non-null list. Missing or broken JSON
     * leaves the in-memory list as it was, so a bad entry never empties a cache that already holds
     * data.
     */
    private void loadFromPrefs() {
        // Load Titles
        String titlesJson = prefs.getString(KEY_TITLES, null);
        if (titlesJson != null) {
            try {
                Type type = new TypeToken<List<String>>() {
                }.getType();
                List<String> titles = gson.fromJson(titlesJson, type);
                if (titles != null) {
                    cachedTitles.clear();
                    cachedTitles.addAll(titles);
                }
            } catch (Exception ignored) {
            }
        }

        // Load Items
        String itemsJson = prefs.getString(KEY_ITEMS, null);
        if (itemsJson != null) {
            try {
                Type type = new TypeToken<List<CachedItem>>() {
                }.getType();
                List<CachedItem> items = gson.fromJson(itemsJson, type);
                if (items != null) {
                    cachedItems.clear();
                    cachedItems.addAll(items);
                }
            } catch (Exception ignored) {
            }
        }
    }

    private void saveToPrefs() {
        String titlesJson = gson.toJson(cachedTitles);
        String itemsJson = gson.toJson(cachedItems);
        // commit() writes synchronously, and the timestamp goes in the same edit as the lists, so
        // validity always refers to the last save.
        prefs.edit()
                .putString(KEY_TITLES, titlesJson)
                .putString(KEY_ITEMS, itemsJson)
                .putLong(KEY_LAST_FETCH, System.currentTimeMillis())
                .commit();
    }

    /**
     * Get cached popular items (converted to MovieBoxItem).
     */
    public List<MovieBoxApi.MovieBoxItem> getCachedItems() {
        loadFromPrefs();
        List<MovieBoxApi.MovieBoxItem> result = new ArrayList<>();
        for (CachedItem item : cachedItems) {
            result.add(item.toMovieBoxItem());
        }
        return result;
    }

    /**
     * Get cached popular titles.
     */
    public List<String> getCachedTitles() {
        loadFromPrefs();
        return new ArrayList<>(cachedTitles);
    }

    /**
     * Check if cache is still valid.
     */
    public boolean isCacheValid() {
        // The cache is valid only when both lists are non-empty and the last save is under an hour
        // old. Saved at minute 0, a check at minute 59 passes and one at minute 61 fails. A
        // missing timestamp reads as 0, which is always stale.
        loadFromPrefs();
        long lastFetch = prefs.getLong(KEY_LAST_FETCH, 0);
        return !cachedTitles.isEmpty() && !cachedItems.isEmpty()
                && (System.currentTimeMillis() - lastFetch) < CACHE_VALIDITY_MS;
    }

    /**
     * Prefetch popular searches unless the cache is still valid.
     */
    public void prefetchPopularSearches(FetchCallback callback) {
        // A valid cache reports success at once, without any request.
        if (isCacheValid()) {
            if (callback != null)
                callback.onComplete(true);
            return;
        }

        // The filter joins the fixed prefix, the user's country and the fixed sort and genre parts
        // through StringFormatHelper. Page 1 is requested.
        String filter = StringFormatHelper.format("1|1;country=", AppConfig.getUserCountry(context),
                ";sort=Latest;genre=All");

        MovieBoxApi.getByFilter(filter, 1, new MovieBoxApi.SearchCallback() {
            @Override
            public void onResult(List<MovieBoxApi.MovieBoxItem> items) {
                if (items != null && !items.isEmpty()) {
                    // Both lists are cleared only after a non-empty response arrives, so an empty
                    // result or an error keeps the previous cache.
                    cachedTitles.clear();
                    cachedItems.clear();

                    // Titles are compared lowercased and trimmed, and the first one is kept, so
                    // "Dune" followed by " dune " gives one entry. A null title normalizes to "",
                    // so only the first null-title item is kept. The loop stops after 15 kept
                    // items, not 15 scanned.
                    int count = 0;
                    // Use HashSet for efficient deduplication
                    java.util.Set<String> seenTitles = new HashSet<>();
                    for (MovieBoxApi.MovieBoxItem item : items) {
                        if (count >= 15)
                            break;

                        // Normalize title for comparison (case-insensitive, trimmed)
                        String normalizedTitle = item.title != null ? item.title.toLowerCase().trim() : "";

                        if (seenTitles.contains(normalizedTitle))
                            continue;
                        seenTitles.add(normalizedTitle);

                        // The original title is stored, not the normalized key.
                        cachedTitles.add(item.title);
                        cachedItems.add(new CachedItem(item.id, item.title, item.poster, item.isTv, item.year));
                        count++;
                    }

                    // Saving stamps the current time, which restarts the one-hour window.
                    saveToPrefs();

                    if (callback != null)
                        callback.onComplete(true);
                } else {
                    if (callback != null)
                        callback.onComplete(false);
                }
            }

            @Override
            public void onError(Exception e) {
                if (callback != null)
                    callback.onComplete(false);
            }
        });
    }

    // ========== INNER CLASSES ==========

    /**
     * Lightweight cached item for persistence.
     */
    public static class CachedItem {
        /**
         * The serialized names keep the stored JSON keys fixed even if the fields are renamed.
         */
        @SerializedName("id")
        public String id;
        @SerializedName("title")
        public String title;
        @SerializedName("poster")
        public String poster;
        @SerializedName("isTv")
        public boolean isTv;
        @SerializedName("year")
        public int year;

        /**
         * No-argument constructor for Gson when it rebuilds items from JSON.
         */
        public CachedItem() {
        }

        public CachedItem(String id, String title, String poster, boolean isTv, int year) {
            this.id = id;
            this.title = title;
            this.poster = poster;
            this.isTv = isTv;
            this.year = year;
        }

        /**
         * Only these five fields are copied onto the new MovieBoxItem.
         */
        public MovieBoxApi.MovieBoxItem toMovieBoxItem() {
            MovieBoxApi.MovieBoxItem item = new MovieBoxApi.MovieBoxItem();
            item.id = this.id;
            item.title = this.title;
            item.poster = this.poster;
            item.isTv = this.isTv;
            item.year = this.year;
            return item;
        }
    }

    public interface FetchCallback {
        void onComplete(boolean success);
    }
}

/*
 * Keeps one set of download objects for the whole process in static fields. A caller first
 * supplies a context through getInstance or one of the ensureInitialized variants. The no-argument
 * ensureInitialized then builds the DownloadManager from the database provider, the download cache
 * and the cookie-adding HTTP factory, followed by the DownloadTracker. Because the cookie resolver
 * looks up the map on every request, a cookie stored after the manager exists still applies.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.ResolvingDataSource;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.NoOpCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadNotificationHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Process-wide download state: one DownloadManager over one download cache, its tracker, the
 * HTTP factory with the CDN headers, and the sign cookie of each download's URI, which is sent
 * as the Cookie header whenever that URI is fetched. Everything is built lazily under the class
 * lock.
 */
public final class DownloadGlobals {
    public static DownloadManager downloadManager;
    public static DownloadNotificationHelper downloadNotificationHelper;
    public static CacheDataSource.Factory cacheDataSourceFactory;
    /**
     * Holds the inner factory with the headers only, so callers that read it directly get no sign
     * cookie.
     */
    public static DefaultHttpDataSource.Factory httpDataSourceFactory;

    private static Context appContext;
    private static StandaloneDatabaseProvider databaseProvider;
    private static Cache downloadCache;
    private static DataSource.Factory cookieDataSourceFactory;
    private static DownloadTracker downloadTracker;
    private static DownloadGlobals instance;
    /**
     * Concurrent because storeSignCookie writes it and the resolver reads it, both without the
     * class lock.
     */
    private static final Map<Uri, String> signCookies = new ConcurrentHashMap<>();

    /** The application context, as given to DownloadService requests. */
    public final Context context;

    private DownloadGlobals(Context context) {
        this.context = context;
    }

    public static synchronized DownloadGlobals getInstance(Context context) {
        ensureInitialized(context);
        // The instance wraps the application context, never the context the caller passed.
        if (instance == null) {
            instance = new DownloadGlobals(appContext);
        }
        return instance;
    }

    /** The download of this URI known to the tracker, or null. */
    public final Download findDownload(Uri uri) {
        // Null before initialization as well as for an unknown URI.
        return downloadTracker != null ? downloadTracker.downloads.get(uri) : null;
    }

    public static synchronized void ensureInitialized(Context context) {
        if (appContext == null) {
            // Only the application context is kept, so the static field never holds an activity.
            // The first caller's context wins.
            appContext = context.getApplicationContext();
        }
        ensureInitialized();
    }

    public static synchronized void ensureDownloadManagerInitialized(Context context) {
        ensureInitialized(context);
    }

    /** Builds the manager and tracker once a context is known (see ensureInitialized(Context)). */
    public static synchronized void ensureInitialized() {
        // Nothing can be built without a context, so every later ensureInitialized(Context) call
        // tries again.
        if (downloadManager != null || appContext == null) return;
        // Downloads run on a fixed pool of six threads and fetch through the cookie-adding
        // factory, over the shared cache and database provider.
        downloadManager = new DownloadManager(appContext, getDatabaseProvider(), getDownloadCache(appContext),
                getHttpDataSourceFactory(), Executors.newFixedThreadPool(6));
        // Built only together with the manager, so the two are either both null or both set.
        downloadTracker = new DownloadTracker(appContext, downloadManager);
    }

    public static synchronized DownloadTracker getDownloadTracker(Context context) {
        ensureInitialized(context);
        return downloadTracker;
    }

    public static synchronized Cache getDownloadCache(Context context) {
        if (downloadCache == null) {
            Context app = context.getApplicationContext();
            // Files live in a "downloads" folder under the app's files directory. NoOpCacheEvictor
            // never evicts, so content stays until it is removed.
            downloadCache = new SimpleCache(new File(app.getFilesDir(), "downloads"), new NoOpCacheEvictor(), getDatabaseProvider(app));
        }
        return downloadCache;
    }

    /** The HTTP factory with the CDN headers, adding a download's sign cookie for its URI or its segments. */
    public static synchronized DataSource.Factory getHttpDataSourceFactory() {
        // Built once with fixed browser-style headers. Connecting and each read time out after
        // 30000 ms, or 30 seconds, and redirects may switch between http and https.
        if (httpDataSourceFactory == null) {
            Map<String, String> headers = new HashMap<>();
            headers.put("User-Agent", "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36");
            headers.put("Referer", "https://videodownloader.site/");
            headers.put("Origin", "https://videodownloader.site");
            httpDataSourceFactory = new DefaultHttpDataSource.Factory()
                    .setDefaultRequestProperties(headers)
                    .setConnectTimeoutMs(30000)
                    .setReadTimeoutMs(30000)
                    .setAllowCrossProtocolRedirects(true);
        }
        if (cookieDataSourceFactory == null) {
            // The resolver runs for every request, so the cookie is looked up per URI at fetch
            // time.
            cookieDataSourceFactory = new ResolvingDataSource.Factory(httpDataSourceFactory, dataSpec -> {
                String cookie = signCookies.get(dataSpec.uri);
                // A segment of an HLS or DASH download takes the cookie of the manifest in its
                // folder, so it does not depend on the shared factory's header of the latest one.
                if (cookie == null) {
                    // For a manifest at "a/b/master.m3u8" the prefix is "a/b/", so "a/b/seg1.ts"
                    // matches. A key with no '/' gives an empty prefix, which every URI matches.
                    String segment = dataSpec.uri.toString();
                    for (Map.Entry<Uri, String> manifest : signCookies.entrySet()) {
                        String folder = manifest.getKey().toString();
                        if (segment.startsWith(folder.substring(0, folder.lastIndexOf('/') + 1))) {
                            // The first match in the map's iteration order is used.
                            cookie = manifest.getValue();
                            break;
                        }
                    }
                }
                // A missing or empty cookie leaves the request exactly as the inner factory builds
                // it.
                if (cookie == null || cookie.isEmpty()) return dataSpec;
                Map<String, String> cookieHeader = new HashMap<>();
                cookieHeader.put("Cookie", cookie);
                // Only the Cookie header is added here, and the default headers still come from
                // the inner factory.
                return dataSpec.withAdditionalHeaders(cookieHeader);
            });
        }
        return cookieDataSourceFactory;
    }

    /** Remembers the sign cookie of a download's URI (the request id identifies the download). */
    public static void storeSignCookie(Uri uri, String id, String cookie) {
        if (uri == null) return;
        // A null or empty cookie clears any stored one, so later requests for this URI carry no
        // Cookie header.
        if (cookie == null || cookie.isEmpty()) {
            signCookies.remove(uri);
        } else {
            signCookies.put(uri, cookie);
        }
    }

    private static StandaloneDatabaseProvider getDatabaseProvider() {
        // Relies on appContext being set, which ensureInitialized() checks before it calls this
        // method.
        return getDatabaseProvider(appContext);
    }

    private static synchronized StandaloneDatabaseProvider getDatabaseProvider(Context context) {
        if (databaseProvider == null) {
            // Only the application context is passed on, whatever context the caller gave.
            databaseProvider = new StandaloneDatabaseProvider(context.getApplicationContext());
        }
        return databaseProvider;
    }
}

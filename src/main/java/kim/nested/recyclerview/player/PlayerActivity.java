/*
 * Plays one video fullscreen in landscape, taking its URI, title and optional MIME type from the
 * launching intent. All data goes through a cache-backed source factory that is built once and
 * stored in DownloadGlobals, so playback can read from the download cache. If the download tracker
 * holds a request for the URI, the player uses the downloaded item and keeps the intent's title.
 * Otherwise it streams the URI directly. Playback pauses in onStop, and the player is released in
 * onDestroy.
 */
package kim.nested.recyclerview.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.offline.DownloadRequest;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import kim.funtime.app.R;
import kim.nested.recyclerview.Utils.BaseActivity;
import kim.nested.recyclerview.player.ui.CustomPlayerView;

import unnamed.PlayerListener;
import unnamed.DownloadGlobals;

@UnstableApi
public class PlayerActivity extends BaseActivity {

    /**
     * Left null when the intent has no "extra_uri", which is why onStop and onDestroy check it
     * first.
     */
    public ExoPlayer player;
    public CustomPlayerView playerView;

    @Override
    public final boolean shouldCheckInternet() {
        return false; // ✅ no internet check in player
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ── Fullscreen + landscape ─────────────────────────────────────────
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Immersive sticky hides the navigation bar and lets a swipe show it only briefly.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        setContentView(R.layout.activity_player_offline);
        playerView = findViewById(R.id.player_view);

        String extraUri   = getIntent().getStringExtra("extra_uri");
        String extraTitle = getIntent().getStringExtra("extra_title");
        String mimeType   = getIntent().getStringExtra("extra_mime_type");

        if (extraTitle != null) {
            playerView.setTitle(extraTitle);
        }

        // Returning here leaves player null and the screen showing only the title.
        if (extraUri == null) {
            // intent not passed properly
            return;
        }

        Uri uri = Uri.parse(extraUri);

        // Shared cache-backed data source factory, created once
        CacheDataSource.Factory cacheDataSourceFactory;
        // This is the same DownloadGlobals.class lock the download service uses, so the factory is
        // built only once and then shared across activity instances.
        synchronized (DownloadGlobals.class) {
            cacheDataSourceFactory = DownloadGlobals.cacheDataSourceFactory;
            if (cacheDataSourceFactory == null) {
                Context appContext = getApplicationContext();
                // DefaultDataSource handles local and content URIs itself and sends network URIs
                // to this HTTP factory.
                DataSource.Factory httpDataSourceFactory = DownloadGlobals.getHttpDataSourceFactory();
                DefaultDataSource.Factory upstreamFactory =
                        new DefaultDataSource.Factory(appContext, httpDataSourceFactory);
                Cache cache = DownloadGlobals.getDownloadCache(appContext);
                // A null write sink means streamed bytes are read from the cache but never written
                // into it. FLAG_IGNORE_CACHE_ON_ERROR makes a failed cache read fall back to the
                // upstream source.
                cacheDataSourceFactory = new CacheDataSource.Factory()
                        .setCache(cache)
                        .setUpstreamDataSourceFactory(upstreamFactory)
                        .setCacheWriteDataSinkFactory(null)
                        .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
                DownloadGlobals.cacheDataSourceFactory = cacheDataSourceFactory;
            }
        }

        // ── Build player ──────────────────────────────────────────────────
        DefaultMediaSourceFactory msf = new DefaultMediaSourceFactory(cacheDataSourceFactory);

        // Mode ON adds extension renderers when they are present but keeps the core renderers
        // first. Decoder fallback tries another decoder when the first one fails to start.
        DefaultRenderersFactory renderersFactory =
                new DefaultRenderersFactory(this)
                        .setExtensionRendererMode(
                                DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
                        .setEnableDecoderFallback(true);

        player = new ExoPlayer.Builder(this, renderersFactory)
                .setMediaSourceFactory(msf)
                .build();

        player.addListener(new PlayerListener(this));
        playerView.setPlayer(player);

        // ── Check if downloaded ───────────────────────────────────────────
        DownloadRequest downloadRequest =
                DownloadGlobals.getDownloadTracker(this).getDownloadRequest(uri);

        MediaItem mediaItem;
        // A non-null request means the tracker knows this URI as a download, so the item carries
        // the download's id, cache key and stream keys.
        if (downloadRequest != null) {
            // ✅ Play downloaded file
            mediaItem = downloadRequest.toMediaItem();

            // The request's item holds no display metadata, so the intent's title is copied in
            // here.
            if (getIntent().getStringExtra("extra_title") != null) {
                mediaItem = mediaItem.buildUpon()
                        .setMediaMetadata(
                                mediaItem.mediaMetadata.buildUpon()
                                        .setTitle(getIntent().getStringExtra("extra_title"))
                                        .build()
                        )
                        .build();
            }
        } else {
            // ✅ Play directly from the given URI
            MediaItem.Builder builder = new MediaItem.Builder().setUri(uri);
            // A MIME type lets the media source factory pick the right source when the URI alone
            // does not show the format.
            if (mimeType != null) {
                builder.setMimeType(mimeType);
            }
            mediaItem = builder.build();
        }

        player.setMediaItem(mediaItem);
        player.prepare();
        player.play();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Nulling the field after release stops any later lifecycle call from using the released
        // player.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (player != null) {
            // Pausing rather than releasing keeps the player and its position for when the
            // activity becomes visible again.
            player.pause();
        }
    }
}

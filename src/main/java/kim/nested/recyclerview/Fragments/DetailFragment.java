/*
 * Runs the detail screen for one title, whose id and type arrive as fragment arguments.
 * onCreateView builds a three-column grid from a ConcatAdapter (info header, section header,
 * shimmer placeholders, recommendations, footer) and starts the details, dubs and history
 * requests, whose callbacks each receive this fragment. playEpisode asks MovieBoxApi for streams,
 * and setupPlayer builds a new ExoPlayer over a shared disk cache, picks a MIME type and subtitle
 * tracks, seeks and fades the real player in over a placeholder cover. Rotation and onResume
 * switch the fullscreen layout through setPlayerFullscreen. onStop saves the watch position on a
 * background executor, and onDestroyView releases the player and banner and drops view references.
 */
package kim.nested.recyclerview.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentSender;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Preconditions;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.ArrayList;
import java.util.List;

import kim.funtime.app.R;
import kim.nested.recyclerview.AppConfig;
import kim.nested.recyclerview.Database.AppDatabase;
import kim.nested.recyclerview.Database.FavoriteDao;
import kim.nested.recyclerview.Database.WatchHistory;
import kim.nested.recyclerview.Models.Episode;
import kim.nested.recyclerview.Utils.AppExecutors;
import kim.nested.recyclerview.Utils.SecurityUtils;
import kim.nested.recyclerview.ads.DownloadGatekeeper;
import kim.nested.recyclerview.api.MovieBoxApi;
import kim.nested.recyclerview.player.ui.CustomPlayerView;

import unnamed.AudioTrackOption;
import unnamed.BannerListener;
import unnamed.CallbackDispatcher;
import unnamed.DetailActionListener;
import unnamed.DetailActionRunnable;
import unnamed.DetailBackCallback;
import unnamed.DetailClickListener;
import unnamed.DetailDubsCallback;
import unnamed.DetailTask;
import unnamed.DetailsCallback;
import unnamed.EpisodeAdapter;
import unnamed.FallbackPlayerListener;
import unnamed.FavoriteClickListener;
import unnamed.FavoriteToggleTask;
import unnamed.FooterAdapter;
import unnamed.HeaderAdapter;
import unnamed.PlayerCacheHolder;
import unnamed.RecommendationAdapter;
import unnamed.RecommendationCallback;
import unnamed.ScrollLoadListener;
import unnamed.SeekToSavedPositionRunnable;
import unnamed.ShareImageTask;
import unnamed.ShareMode;
import unnamed.ShareTargetCallback;
import unnamed.ShimmerPlaceholderAdapter;
import unnamed.SpanSizeProvider;
import unnamed.StaticHeaderBinder;
import unnamed.StreamsResultCallback;
import unnamed.TorrentOpenListener;

/**
 * State lives in public fields, and each helper callback, listener or task below is constructed
 * with this fragment as an argument, so those classes read and change these fields directly.
 */
public class DetailFragment extends Fragment {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Both come from the "id" and "type" arguments in onCreate; with a null movieId, onCreateView
     * returns the view before starting any request.
     */
    public String movieId, contentType;

    public CustomPlayerView customPlayerView;
    public RelativeLayout fakePlayerLayout;
    public ProgressBar loadingSpinner;
    /**
     * Replaced on each setupPlayer call, which releases the previous instance first; onDestroyView
     * releases the last one.
     */
    public ExoPlayer player;
    /**
     * Bound to the main looper; onDestroyView removes every pending post, so a seek posted by
     * setupPlayer cannot run after the view is gone.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ImageView fakePlayButton, fakeBackButton;
    public TextView titleText;
    public RecyclerView mainRecyclerView;
    public HeaderAdapter detailInfoAdapter, sectionHeaderAdapter;
    public RecommendationAdapter recommendationAdapter;
    public FooterAdapter footerAdapter;
    public ShimmerPlaceholderAdapter shimmerAdapter;
    public ConcatAdapter concatAdapter;
    public TextView stickyHeader;

    public LinearLayout shareLayout, favoriteLayout, downloadLayout, seasonLayout;
    public ImageView favoriteIcon, downloadIcon;

    public Spinner seasonSpinner;
    public RecyclerView episodeRecyclerView;
    public EpisodeAdapter episodeAdapter;
    /**
     * Raw list handed to RecommendationAdapter when the view is built.
     */
    public final ArrayList recommendations = new ArrayList<>();
    /**
     * Also assigned as episodeAdapter.episodes in onCreateView, so the adapter reads this same
     * list instance; showSeasonEpisodes clears and refills it in place for that reason.
     */
    public final ArrayList<Episode> episodes = new ArrayList<>();
    /**
     * 1-based, the same numbering as the page argument of loadRecommendations.
     */
    public int currentPage = 1;
    public boolean isLoadingRecommendations = false;
    public boolean isLastPage = false;

    public BannerView bannerView;
    public ViewGroup adContainer;
    /**
     * Decides in onCreateView whether an existing banner is moved into the new container or the
     * placeholder is shown; onDestroyView resets it together with destroying the banner.
     */
    public boolean isBannerLoaded = false;

    /**
     * Set by playEpisode; while it is true, any further playEpisode call only shows a toast and
     * returns.
     */
    public boolean isLoadingEpisode = false;
    public String posterUrl;
    public boolean isPlayerFullscreen = false;
    /**
     * Selects "tv" or "movie" for sharing and history, and allows the season and episode suffix on
     * the player title.
     */
    public boolean isSeries = false;
    /**
     * setupPlayer turns each entry into an AudioTrackOption on every call.
     */
    public final ArrayList<MovieBoxApi.DubInfo> dubs = new ArrayList<>();
    public DetailBackCallback backCallback;
    /**
     * Starts equal to movieId in onCreateView; playEpisode requests streams with it when it is
     * non-empty and with movieId otherwise, and setupPlayer marks it as the current dub.
     */
    public String subjectId;
    /**
     * Built by playEpisode from movieId, season and episode; onStop saves history only when it is
     * set, and setupPlayer looks up a stored position only when it is set.
     */
    public String episodeId;
    /**
     * Passed unchanged to every recommendation request.
     */
    public String recommendationCountry, recommendationClassify, recommendationGenre;
    /**
     * When set, shareDetails takes title, year, rating, genre and country from it instead of the
     * defaults.
     */
    public MovieBoxApi.MovieBoxDetail movieDetail;
    public Dialog activeDialog;
    public ArrayList availableStreams = new ArrayList<>();
    public int currentStreamIndex = 0;
    /**
     * Resume point of a series from watch history: hasResumePoint is set once a season and episode
     * were found there.
     */
    public boolean hasResumePoint = false;
    public int resumeSeason, resumeEpisode;

    /**
     * Moves the one bannerView into adContainer and does nothing unless both are set. A view can
     * only have one parent, and addView throws if it already has one, hence the detach step before
     * adding. Clearing the container also drops the placeholder showTelegramAd may have added,
     * leaving the banner as its only child.
     */
    public final void attachBannerToContainer() {
        // Move existing banner from old container to new visible container smoothly
        if (adContainer != null && bannerView != null) {
            if (bannerView.getParent() == adContainer) {
                // Already in the current container, just ensure it's visible
                bannerView.setVisibility(View.VISIBLE);
                adContainer.setVisibility(View.VISIBLE);
                bannerView.requestLayout();
                bannerView.invalidate();
                adContainer.requestLayout();
                adContainer.invalidate();
                return;
            }
            // Remove from any existing parent
            if (bannerView.getParent() != null) {
                ((ViewGroup) bannerView.getParent()).removeView(bannerView);
            }
            // Removes anything else in the container, such as the placeholder inflated by
            // showTelegramAd.
            adContainer.removeAllViews();
            LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            adParams.gravity = Gravity.CENTER;
            // 8dp in pixels, truncated: density 2.75 gives 22px top and bottom, density 1.5 gives
            // 12px.
            int margin = (int) (8 * adContainer.getContext().getResources().getDisplayMetrics().density);
            adParams.setMargins(0, margin, 0, margin);
            bannerView.setVisibility(View.VISIBLE);
            adContainer.addView(bannerView, adParams);
            adContainer.setVisibility(View.VISIBLE);
            // Trigger re-layout so the banner renders its ad content
            adContainer.requestLayout();
            adContainer.invalidate();
            bannerView.requestLayout();
            bannerView.invalidate();
        }
    }

    /**
     * Both stay 0 until playEpisode sets them; setupPlayer adds the season and episode suffix only
     * when both are above 0, and onStop stores them in history.
     */
    public int currentSeason = 0;
    public int currentEpisode = 0;
    public int selectedSeason = 1;

    public int totalPages = 1;
    public boolean isDetailsLoaded = false;

    /**
     * page is the 1-based page number. Page 1 shows the shimmer placeholders, once, if they are not
     * already showing; later pages show the footer's loading state instead.
     * isLoadingRecommendations is set before the request and left true here.
     */
    public final void loadRecommendations(int page) {
        isLoadingRecommendations = true;
        if (footerAdapter != null && page > 1) footerAdapter.setLoading(true);
        if (shimmerAdapter != null && page == 1 && !shimmerAdapter.shimmerVisible) {
            shimmerAdapter.shimmerVisible = true;
            shimmerAdapter.notifyDataSetChanged();
        }
        // The request carries isSeries, the page and the three filter fields;
        // RecommendationCallback gets this fragment to handle the result.
        MovieBoxApi.getRecommendations(isSeries, page, recommendationCountry, recommendationClassify, recommendationGenre, new RecommendationCallback(this));
    }


    /**
     * Starts loading one episode while allowing only one load at a time. State is written before
     * the request so episodeId already matches the new episode when streams arrive;
     * resumePositionMillis travels unchanged with StreamsResultCallback. In setupPlayer a value of
     * 0 or more is an explicit seek, and a negative value means the stored position is looked up.
     */
    public final void playEpisode(int season, int episode, long resumePositionMillis) {

        if (isLoadingEpisode) {
            Toast.makeText(getActivity(), "Loading episode...", Toast.LENGTH_SHORT).show();
            return;
        }
        isLoadingEpisode = true;
        
        // 1. Update State immediately
        currentSeason = season;
        currentEpisode = episode;
        // Example: season 2, episode 5 gives WatchHistory.generateEpisodeId(movieId, 2, 5); onStop
        // saves history under this key.
        episodeId = WatchHistory.generateEpisodeId(movieId, season, episode);
        Log.d("DetailFragment", "playEpisode called: season=" + season + ", episode=" + episode + ", id=" + movieId);
        
        // 2. Clear old player/UI to prevent confusion
        if (player != null) player.stop();
        if (customPlayerView != null) customPlayerView.setVisibility(View.INVISIBLE);
        
        // Restore fake player cover
        if (fakePlayerLayout != null) {
            fakePlayerLayout.setAlpha(1.0f);
            fakePlayerLayout.setVisibility(View.VISIBLE);
        }
        if (fakePlayButton != null) fakePlayButton.setVisibility(View.GONE); // Hide play btn while loading
        loadingSpinner.setVisibility(View.VISIBLE);

        // 3. Highlight episode in UI
        if (episodeAdapter != null) {
            episodeAdapter.setSelected(episode);
        }

        // 4. Resolve ID and Fetch Streams
        String searchId = (subjectId != null && !subjectId.isEmpty()) ? subjectId : movieId;
        MovieBoxApi.getStreams(searchId, season, episode, new StreamsResultCallback(this, resumePositionMillis));
    }


    /**
     * Runs ShareImageTask on the disk IO executor, off the main thread. bitmap is null when
     * shareDetails shares text only. Returns without work once the fragment is detached.
     */
    public final void shareContent(Bitmap bitmap, String text, String title, String app, IntentSender sender) {
        if (getContext() == null) return;
        
        AppExecutors.getInstance().diskIO().execute(new ShareImageTask(this, bitmap, app, text, title, sender));
    }

    /**
     * Does nothing until favoriteLayout is bound or when detached. The same dao and mode value
     * serve both the initial FavoriteToggleTask on the disk IO executor and the click listener.
     */
    public final void setupFavoriteButton() {
        if (favoriteLayout == null || getContext() == null) {
            return;
        }

        // Database & Init operations on background thread
        FavoriteDao dao = AppDatabase.getDatabase(getContext()).favoriteDao();

        // Use diskIO executor to run reusable task
        AppExecutors.getInstance().diskIO().execute(
                new FavoriteToggleTask(this, dao, (byte) 2)
        );

        // Set click listener
        favoriteLayout.setOnClickListener(new FavoriteClickListener(this, dao, (byte) 2));
    }

    /**
     * Builds the share text and sends it with or without the poster, depending on
     * AppConfig.SHARE_MODE. The title comes from movieDetail.title if present, else the on-screen
     * title, else "". Year and rating lines appear only when above 0, and genre and country lines
     * only when non-empty.
     */
    public final void shareDetails(IntentSender sender) {
        if (getContext() == null) return;

        String appName = getString(R.string.app_name);
        String movieTitle = titleText != null && titleText.getText() != null ? titleText.getText().toString() : "";
        
        // Use API data when available
        int year = 0;
        double rating = 0.0;
        String genre = "";
        String country = "";
        String resourceType = isSeries ? "tv" : "movie";
        
        if (movieDetail != null) {
                if (movieDetail.title != null) movieTitle = movieDetail.title;
                year = movieDetail.year;
                rating = movieDetail.rating; 
                genre = movieDetail.genre != null ? movieDetail.genre : "";
                country = movieDetail.country != null ? movieDetail.country : "";
        }
        
        String typeString = isSeries ? "Series" : "Movie";
        
        // The plain form is "id=<movieId>&type=tv" or "&type=movie"; only the result of
        // SecurityUtils.encrypt goes into the link.
        String encryptedId = SecurityUtils.encrypt("id=" + movieId + "&type=" + resourceType);
        String appUrlTemplate = "https://open.movieshare.example/" + encryptedId;

        // Determine if installation instructions are needed
        boolean includeInstallInstruction = (AppConfig.SHARE_MODE == ShareMode.APK_WITH_TEXT || AppConfig.SHARE_MODE == ShareMode.ALL);
        
        StringBuilder sb = new StringBuilder();
        sb.append("🎬 *").append(movieTitle).append("*\n\n");
        
        if (year > 0) sb.append("📅 Year: ").append(year).append("\n");
        if (!genre.isEmpty()) sb.append("🎭 Genre: ").append(genre).append("\n");
        // Locale.US keeps a dot as the decimal separator on any device; 7.46 prints as "7.5/10".
        if (rating > 0) sb.append("⭐ Rating: ").append(String.format(java.util.Locale.US, "%.1f", rating)).append("/10\n");
        if (!country.isEmpty()) sb.append("🌍 Country: ").append(country).append("\n");
        
        sb.append("📺 Type: ").append(typeString).append("\n\n");
        
        if (includeInstallInstruction) {
            sb.append("📲 Install the attached ").append(appName).append(" app to:\n")
              .append("   • Watch this ").append(typeString.toLowerCase()).append(" in HD\n")
              .append("   • Download for offline viewing\n")
              .append("   • Discover more movies & series\n\n")
              .append("🔗 After installing, open: ").append(appUrlTemplate);
        } else {
            sb.append("🔗 Open in ").append(appName).append(":\n")
              .append(appUrlTemplate).append("\n\n")
              .append("📲 Download ").append(appName).append(" App: https://movieshare.example/");
        }
        
        String textToShare = sb.toString();

        ShareMode currentMode = AppConfig.SHARE_MODE;
        
        Toast.makeText(getContext(), "Preparing to share...", Toast.LENGTH_SHORT).show();

        // PHOTO_WITH_TEXT or ALL with a non-empty posterUrl loads the poster through Glide, and
        // ShareTargetCallback receives the text; the return stops a second, text-only share.
        // Example: mode ALL with an empty posterUrl falls through to shareContent with a null
        // bitmap.
        if (currentMode == ShareMode.PHOTO_WITH_TEXT || currentMode == ShareMode.ALL) {
            if (posterUrl != null && !posterUrl.isEmpty()) {
                 Context context = getContext();
                 // Throws with this message if the fragment has detached since the check at the
                 // top, before Glide.with(this) uses it.
                 Preconditions.checkNotNull(context,
                         "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                 Glide.with(this).asBitmap().load(posterUrl).into(new ShareTargetCallback(this, textToShare, movieTitle, appName, sender));
                 return;
            }
        }
        
        shareContent(null, textToShare, movieTitle, appName, sender);
    }

    /**
     * Puts the placeholder layout in container unless a loaded banner already sits in that same
     * container. Example: isBannerLoaded true and the banner's parent is container, so only
     * visibility is set; in any other case the container is cleared (the banner too) and the
     * placeholder added. Returns when detached.
     */
    public final void showTelegramAd(ViewGroup container) {
        if (getActivity() == null) return;

        // Use Telegram Ad
        if (!isBannerLoaded || (bannerView == null || bannerView.getParent() != container)) {
            container.removeAllViews();
            View telegramAd = LayoutInflater.from(getActivity()).inflate(R.layout.layout_custom_telegram_ad, container, false);
            telegramAd.setOnClickListener(new DetailClickListener(this, (byte) 1));
            container.addView(telegramAd);
            container.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a new player for stream with the given subtitles and qualities. Steps run in order:
     * quality label, dub options, quality list, release of the old player, request headers, cache
     * and data sources, new player and listeners, torrent check, MIME type, subtitle tracks,
     * prepare, seek, play, fade-in.
     */
    public final void setupPlayer(MovieBoxApi.MovieBoxStream stream, List subtitles, ArrayList qualities, String title, long resumePositionMillis) {
        if (getContext() == null) return;
        
        // Allow sensor-based rotation once playback starts
        requireActivity().setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        // Update Quality Indicator
        if (stream != null) {
            String qualityLabel = "Quality";
            // Example: resolution 1080 shows "1080p"; 0 or less keeps "Quality".
            if (stream.resolution > 0) {
                qualityLabel = stream.resolution + "p";
            }
            if (customPlayerView.qualityText != null) {
                customPlayerView.qualityText.setText(qualityLabel);
                customPlayerView.qualityText.setVisibility(View.VISIBLE);
            }
        }

        // Setup Audio Options for Dubs
        if (customPlayerView != null) {
             ArrayList<AudioTrackOption> audioOptions = new ArrayList<>();
             // Copies subjectId, languageName and isOriginal of each dub; with zero or one dub the
             // audio button is not made visible here.
             for (MovieBoxApi.DubInfo dub : dubs) {
                 AudioTrackOption option = new AudioTrackOption();
                 option.subjectId = dub.subjectId;
                 option.languageName = dub.languageName;
                 option.isOriginal = dub.isOriginal;
                 audioOptions.add(option);
             }
             // The track list is rebuilt from dubs on every call, and currentDub marks the
             // active one.
             customPlayerView.dubOptions.clear();
             customPlayerView.dubOptions.addAll(audioOptions);
             customPlayerView.currentDub = subjectId;
             // The dub button is only useful when more than one audio track exists
             if (customPlayerView.audioTrackButton != null && customPlayerView.dubOptions.size() > 1) {
                 customPlayerView.audioTrackButton.setVisibility(View.VISIBLE);
             }
             customPlayerView.setOnDubSelectionListener(new DetailActionListener(this));
        }

        // Set available qualities
        customPlayerView.setExternalQualities(qualities);
        if (stream != null) {
            // Marks the entry whose URL matches this stream as the current quality.
            customPlayerView.setCurrentExternalQuality(stream.url);
        }

        // Reset existing player to ensure clean state and cache update
        if (player != null) {
            player.release();
            // Clearing the field keeps other code from using the released instance before the new
            // one is assigned below.
            player = null;
        }

        // Request headers
        java.util.HashMap<String, String> reqHeaders = new java.util.HashMap<>();
        // Sent as default request properties with every HTTP request of this player; a Cookie is
        // added only for a non-empty signCookie.
        reqHeaders.put("User-Agent", "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/126.0.0.0 Safari/537.36");
        reqHeaders.put("Referer", "https://videodownloader.site/");
        reqHeaders.put("Origin", "https://videodownloader.site");
        if (stream != null && stream.signCookie != null && !stream.signCookie.isEmpty()) {
            reqHeaders.put("Cookie", stream.signCookie);
        }

        // ExoPlayer logic: lazily create the shared cache holder
        Context context = getContext();
        // Checked once without the lock and again under it, so two threads racing here cannot both
        // create a holder.
        if (PlayerCacheHolder.instance == null) {
            synchronized (PlayerCacheHolder.class) {
                if (PlayerCacheHolder.instance == null) {
                    PlayerCacheHolder.instance = new PlayerCacheHolder(context);
                }
            }
        }
        PlayerCacheHolder cacheHolder = PlayerCacheHolder.instance;
        // 15-second connect and read timeouts; cross-protocol redirects, such as http to https,
        // are refused by DefaultHttpDataSource unless enabled as here.
        DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory()
                .setConnectTimeoutMs(15000)
                .setReadTimeoutMs(15000)
                .setAllowCrossProtocolRedirects(true);

        if (!reqHeaders.isEmpty()) {
            httpDataSourceFactory.setDefaultRequestProperties(reqHeaders);
        }

        // DefaultDataSource serves file, asset and content URIs itself and uses the HTTP factory
        // for network URIs.
        DefaultDataSource.Factory upstreamFactory = new DefaultDataSource.Factory(
                cacheHolder.appContext,
                httpDataSourceFactory
        );

        // Reads go through the shared cache first; after a cache-related error, later reads bypass
        // the cache instead of failing playback.
        CacheDataSource.Factory cacheDataSourceFactory = new CacheDataSource.Factory()
                .setCache(cacheHolder.cache)
                .setUpstreamDataSourceFactory(upstreamFactory)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);

        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(cacheDataSourceFactory);

        // Extension decoders are allowed but rank after the built-in ones of the same type;
        // decoder fallback lets playback try another decoder when the first fails to initialise.
        androidx.media3.exoplayer.DefaultRenderersFactory renderersFactory = new androidx.media3.exoplayer.DefaultRenderersFactory(getContext())
                .setExtensionRendererMode(androidx.media3.exoplayer.DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
                .setEnableDecoderFallback(true);

        player = new ExoPlayer.Builder(getContext(), renderersFactory)
                .setMediaSourceFactory(mediaSourceFactory)
                .build();

        customPlayerView.setPlayer(player);
        
        // --- Fallback Listener ---
        player.addListener(new FallbackPlayerListener(this, subtitles, qualities, title));
        
        // Set Title with Season/Episode info if available
        String displayTitle = title;
        // Example: title "Show" in season 2, episode 5 becomes "Show S2Ep5"; movies, or a season
        // or episode of 0, keep the plain title.
        if (isSeries && currentSeason > 0 && currentEpisode > 0) {
            displayTitle = title + " S" + currentSeason + "Ep" + currentEpisode;
        }
        customPlayerView.setTitle(displayTitle);
        
        // Quality selection listener
        customPlayerView.setOnQualitySelectionListener(new CallbackDispatcher(this, subtitles, (byte) 16));
        customPlayerView.setFullscreenListener(new DetailActionListener(this));

        // Torrent streams need an external app
        if (stream.url != null) {
        // A "magnet:" prefix or ".torrent" suffix returns here before any media item is set, so
        // the new player stays empty and the placeholder cover is not faded out. A null negative
        // listener just dismisses the dialog.
        if (stream.url.startsWith("magnet:") || stream.url.endsWith(".torrent")) {
                new com.google.android.material.dialog.MaterialAlertDialogBuilder(getContext())
                    .setTitle("External App Required")
                    .setMessage("This content is a torrent stream. It cannot be played directly in the app.\n\nWould you like to open it in an external torrent player?")
                    .setPositiveButton("Open External App", new TorrentOpenListener(this, stream, (byte) 0))
                    .setNegativeButton("Cancel", null)
                    .show();
                return;
            }

        }
        
        // Build MediaItem
        MediaItem.Builder mediaItemBuilder = new MediaItem.Builder()
                .setUri(Uri.parse(stream.url));

        // HLS when the stream is flagged as M3U8 or its format is HLS
        boolean forceHls = false;
        // MIME precedence: an isM3u8 flag or an "HLS" format wins first. Otherwise ".m3u8" in the
        // URL means HLS, then a "DASH" format or ".mpd" means DASH, then ".mp4" or ".mkv" means
        // MP4, and anything else is treated as HLS. Example: a URL ending "play?id=7" with no
        // format gets M3U8.
        if (stream.isM3u8) {
            forceHls = true;
        } else if (stream.format != null && stream.format.equalsIgnoreCase("HLS")) {
            forceHls = true;
        }

        if (forceHls) {
             mediaItemBuilder.setMimeType(MimeTypes.APPLICATION_M3U8);
        } else {
            // Explicit MIME logic for MP4 vs HLS vs DASH
            boolean isHls = false;
        boolean isDash = false;
         
        // contains matches anywhere in the URL, query string included, and a URL holding both
        // ".m3u8" and ".mpd" is HLS because isHls is checked first.
        if (stream.url != null && stream.url.contains(".m3u8")) {
            isHls = true;
            }
        
            if (stream.format != null && stream.format.equalsIgnoreCase("DASH")) {
                isDash = true;
            } else if (stream.url != null && stream.url.contains(".mpd")) {
                isDash = true;
            }

            if (isHls) {
                mediaItemBuilder.setMimeType(MimeTypes.APPLICATION_M3U8);
            } else if (isDash) {
            mediaItemBuilder.setMimeType(MimeTypes.APPLICATION_MPD);
            } else if (stream.url != null && (stream.url.contains(".mp4") || stream.url.contains(".mkv"))) {
            mediaItemBuilder.setMimeType(MimeTypes.VIDEO_MP4);
        } else {
            // Fallback for extension-less URLs (might be HLS or generic)
            mediaItemBuilder.setMimeType(MimeTypes.APPLICATION_M3U8);
            }
        }

        // Add Subtitles, skipping empty subtitle URLs
        List<MediaItem.SubtitleConfiguration> subtitleConfigurations = new ArrayList<>();
        if (subtitles != null) {
            // Entries with a null or empty url are dropped. Example: a path ending "sub.vtt" with
            // a query after it is WebVTT; "sub.srt" or "sub?fmt=vtt" is SubRip.
            for (MovieBoxApi.MovieBoxSubtitle st : (List<MovieBoxApi.MovieBoxSubtitle>) subtitles) {
                if (st.url != null && !st.url.isEmpty()) {
                    // SubRip unless the URL's path is a WebVTT file; a query string is left out.
                    String mime = MimeTypes.APPLICATION_SUBRIP;
                    String path = Uri.parse(st.url).getPath();
                    if (path != null && path.endsWith(".vtt")) {
                       mime = MimeTypes.TEXT_VTT;
                    }
                    MediaItem.SubtitleConfiguration.Builder builder = new MediaItem.SubtitleConfiguration.Builder(Uri.parse(st.url))
                            .setMimeType(mime)
                            .setLanguage(st.language != null ? st.language : "und")
                            .setLabel(st.label != null ? st.label : "Subtitle")
                            .setSelectionFlags(C.SELECTION_FLAG_DEFAULT);
                    subtitleConfigurations.add(builder.build());
                }
            }
        }
        mediaItemBuilder.setSubtitleConfigurations(subtitleConfigurations);

        // Reset player state for clean switch
        player.stop();
        
        player.setMediaItem(mediaItemBuilder.build());
        player.prepare();
        
        // Resume playback logic: Check explicit resume position first, then db
        if (resumePositionMillis >= 0) {
            // Posted to the main handler, so the seek runs after this method returns, play()
            // included, unless onDestroyView removes it first.
            handler.post(new SeekToSavedPositionRunnable(this, resumePositionMillis, (byte) 1));
        } else if (episodeId != null && getContext() != null) {
             // Restore position on background
             AppExecutors.getInstance().diskIO().execute(new DetailActionRunnable(this, (byte) 3));
        }
        
        player.play();

        // Show Player and Hide Fake Player with transition
        customPlayerView.setAlpha(0f);
        customPlayerView.setVisibility(View.VISIBLE);
        customPlayerView.animate().alpha(1f).setDuration(500).start();
        
        fakePlayerLayout.animate().alpha(0f).setDuration(500).withEndAction(new DetailActionRunnable(this, (byte) 4)).start();
    }

    /**
     * Rebuilds the episode list as 1 through season.maxEp and leaves it empty when maxEp is 0 or
     * less. Example: maxEp 3 for season 2 gives ids "1", "2", "3", named "Episode 1" to "Episode
     * 3", each with season number 2. Clears the selection and rebinds the click dispatcher to this
     * season.
     */
    public final void showSeasonEpisodes(MovieBoxApi.MovieBoxSeason season) {
        episodes.clear();
        for (int e = 1; e <= season.maxEp; e++) {
            Episode episode = new Episode();
            // Episode ID is the episode number as a string
            episode.setId(String.valueOf(e)); 
            episode.setEpisodeNumber(e);
            episode.setName("Episode " + e);
            episode.setSeasonNumber(season.season);
            episodes.add(episode);
        }
        if (episodeAdapter != null) {
            episodeAdapter.setSelected(-1);
            episodeAdapter.notifyDataSetChanged();
            episodeAdapter.onEpisodeClickListener = new CallbackDispatcher(this, season, (byte) 17);
        }
    }

    /**
     * Switches between the fullscreen player and the normal layout by resizing the player's parent
     * and toggling window flags and system bars. FLAG_KEEP_SCREEN_ON is added in both directions
     * and never cleared here (onDestroyView clears it). Returns when detached.
     */
    public final void setPlayerFullscreen(boolean visible) {
        if (getActivity() == null) return;
        
        Window window = getActivity().getWindow();
        
        // Handle cutout/notch area for fullscreen
        WindowManager.LayoutParams lp = window.getAttributes();
        // Short-edge mode lets the fullscreen video draw into a display cutout; default mode
        // applies again on exit.
        lp.layoutInDisplayCutoutMode = visible ? 
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES : 
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
        window.setAttributes(lp);
        
        // Keep screen on while playing
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        android.view.ViewGroup.LayoutParams playerParams = customPlayerView.getLayoutParams();
        // The height change goes on the parent's params, edited in place; the player's own params
        // are set back unchanged further down.
        android.view.ViewGroup.LayoutParams containerParams = ((android.view.ViewGroup) customPlayerView.getParent()).getLayoutParams();

        if (visible) {
            mainRecyclerView.setVisibility(View.GONE);
            containerParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            
            // Standard fullscreen flags
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            
            WindowInsetsControllerCompat windowInsetsController =
                    WindowCompat.getInsetsController(window, window.getDecorView());
            if (windowInsetsController != null) {
                windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
                // A swipe from an edge shows the bars for a moment, after which they hide again.
                windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        } else {
        mainRecyclerView.setVisibility(View.VISIBLE);
            // REVERT to fixed height
            containerParams.height = (int) (250 * getResources().getDisplayMetrics().density);
            
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            // NOTE: We do NOT clear FLAG_KEEP_SCREEN_ON here because we want it ON during playback
            
            WindowInsetsControllerCompat windowInsetsController =
                    WindowCompat.getInsetsController(window, window.getDecorView());
            if (windowInsetsController != null) {
                windowInsetsController.show(WindowInsetsCompat.Type.systemBars());
            }
    }

        customPlayerView.setLayoutParams(playerParams);
        // Asks the parent to lay out again so its edited height takes effect.
        customPlayerView.getParent().requestLayout();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        android.util.Log.d("DetailFragment", "onConfigurationChanged: " + newConfig.orientation + ", isLandscape=" + isLandscape);

        isPlayerFullscreen = isLandscape;
        if (customPlayerView != null) {
            setPlayerFullscreen(isLandscape);
            customPlayerView.setFullscreen(isLandscape);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            movieId = getArguments().getString("id");
            contentType = getArguments().getString("type");
        }
        
        // Restore player state if saved
        if (savedInstanceState != null) {
            isPlayerFullscreen = savedInstanceState.getBoolean("is_player_fullscreen", false);
        }
        
        backCallback = new DetailBackCallback(this);
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate.
        outState.putBoolean("is_player_fullscreen", isPlayerFullscreen);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail, container, false);

        customPlayerView = view.findViewById(R.id.view_custom_player);
        fakePlayerLayout = view.findViewById(R.id.layout_fake_player);
        loadingSpinner = view.findViewById(R.id.loading_spinner);
        fakePlayButton = view.findViewById(R.id.btn_fake_play);
        fakeBackButton = view.findViewById(R.id.btn_fake_back);
        titleText = view.findViewById(R.id.detail_title);
        stickyHeader = view.findViewById(R.id.sticky_header);
        mainRecyclerView = view.findViewById(R.id.main_recyclerview);

        fakeBackButton.setOnClickListener(new DetailClickListener(this, (byte) 0));
        fakePlayButton.setOnClickListener(new DetailClickListener(this, (byte) 2));

        mainRecyclerView.setItemViewCacheSize(20);

        // Initialize Banner Ad
        ViewGroup fixedAdContainer = view.findViewById(R.id.fixed_ad_container);
        if (fixedAdContainer != null && getActivity() != null) {
            this.adContainer = fixedAdContainer; // Always update the container reference

            if (bannerView != null) {
                // Always check and re-position the banner to the new container
                if (isBannerLoaded) {
                    attachBannerToContainer();
                } else {
                    showTelegramAd(fixedAdContainer);
                }
            } else {
                // Use Telegram Ad
                showTelegramAd(fixedAdContainer);

                // Initialize Unity Banner
                UnityBannerSize size = new UnityBannerSize(320, 50);
                bannerView = new BannerView(getActivity(), "Banner_Android", size);
                bannerView.setListener(new BannerListener(this));
                bannerView.load();
            }
        }

        DetailActionListener listener = new DetailActionListener(this);
        detailInfoAdapter = new HeaderAdapter(R.layout.layout_detail_info, listener);
        sectionHeaderAdapter = new HeaderAdapter(R.layout.layout_section_header, new StaticHeaderBinder((byte) 18));
        shimmerAdapter = new ShimmerPlaceholderAdapter(6, R.layout.shimmer_child_item);
        recommendationAdapter = new RecommendationAdapter(recommendations, contentType);
        footerAdapter = new FooterAdapter();

        // The order here is the on-screen row order; SpanSizeProvider gets this fragment to choose
        // how many of the 3 columns each row spans.
        concatAdapter = new ConcatAdapter(detailInfoAdapter, sectionHeaderAdapter, shimmerAdapter, recommendationAdapter, footerAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);

        gridLayoutManager.setSpanSizeLookup(new SpanSizeProvider(this));
        mainRecyclerView.setLayoutManager(gridLayoutManager);
        mainRecyclerView.setAdapter(concatAdapter);
        // Adapter content changes do not resize the RecyclerView itself.
        mainRecyclerView.setHasFixedSize(true);
        mainRecyclerView.setItemViewCacheSize(20);

        mainRecyclerView.addOnScrollListener(new ScrollLoadListener(this, gridLayoutManager));

        EpisodeAdapter episodeAdapter = new EpisodeAdapter();
        // -1 means no episode is selected, the same value showSeasonEpisodes uses to clear the
        // selection.
        episodeAdapter.selectedPosition = -1;
        episodeAdapter.episodes = episodes;
        episodeAdapter.context = getContext();
        this.episodeAdapter = episodeAdapter;

        // With no id the adapters are in place but nothing loads and the spinner stays hidden.
        if (movieId == null) return view;

        loadingSpinner.setVisibility(View.VISIBLE);

        subjectId = movieId;
        if (subjectId != null && getContext() != null) {
             // Runs DetailActionRunnable with mode 1 on the disk IO executor; getDubs and
             // getDetails below run in parallel with it.
             AppExecutors.getInstance().diskIO().execute(new DetailActionRunnable(this, (byte) 1));
        }

        if (movieId != null) {
             // Fetch languages/dubs
             MovieBoxApi.getDubs(movieId, new DetailDubsCallback(this));
        }

        MovieBoxApi.getDetails(movieId, new DetailsCallback(this));
        
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (customPlayerView != null) {
            // Remove pending callbacks and detach the inner player and listeners
            customPlayerView.removeCallbacks(customPlayerView.seekResetTask);
            customPlayerView.removeCallbacks(customPlayerView.pendingSeekTask);
            PlayerView innerPlayerView = customPlayerView.playerView;
            if (innerPlayerView != null) {
                innerPlayerView.setPlayer(null);
                customPlayerView.playerView.setOnTouchListener(null);
            }
            customPlayerView.qualitySelectionListener = null;
            customPlayerView.fullscreenListener = null;
            customPlayerView.dubSelectionListener = null;
            customPlayerView.gestureListener = null;
            customPlayerView = null;
        }
        
        // Release ExoPlayer
        if (player != null) {
            player.release();
            player = null;
        }

        // Destroy Unity banner
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
        isBannerLoaded = false;
        adContainer = null;

        // A null token removes every pending post and message, including any
        // SeekToSavedPositionRunnable.
        handler.removeCallbacksAndMessages(null);

        // Reset orientation when leaving fragment
        if (getActivity() != null) {
            // Portrait is set here after setupPlayer allowed sensor rotation.
            getActivity().setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // The screen stays on for playback only, so later screens may sleep again.
            getActivity().getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        
        loadingSpinner = null;
        fakePlayerLayout = null;
        mainRecyclerView = null;
        episodeRecyclerView = null;
        seasonSpinner = null;
        stickyHeader = null;
        detailInfoAdapter = null;
        sectionHeaderAdapter = null;
        recommendationAdapter = null;
        footerAdapter = null;
        shimmerAdapter = null;
        concatAdapter = null;
        episodeAdapter = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        android.util.Log.e("DetailFragment", "=== onResume === isPlayerFullscreen=" + isPlayerFullscreen + ", callback enabled=" + (backCallback != null ? backCallback.isEnabled() : "null"));

        // Update Download Button Icon based on current download status (in case changed while paused)
        if (downloadIcon != null) {
            boolean isUnlocked = DownloadGatekeeper.getInstance().hasUnlockedDownloads();
            int iconRes = isUnlocked ? R.drawable.ic_download_unlocked : R.drawable.ic_download_locked;
            downloadIcon.setImageResource(iconRes);
        }

        // FORCE re-enable callback as a safety measure
        if (backCallback != null) {
            backCallback.setEnabled(true);
        }
        
        // Restore fullscreen state when returning to the fragment
        if (customPlayerView != null) {
            if (isPlayerFullscreen) {
                // If we were in fullscreen mode, restore orientation and fullscreen
                if (getActivity() != null) {
                    getActivity().setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }
                customPlayerView.setFullscreen(true);
                setPlayerFullscreen(true);
            } else {
                // Force fullscreen if the device is currently in landscape orientation
                int currentOrientation = getResources().getConfiguration().orientation;
                if (currentOrientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
                    isPlayerFullscreen = true;
                    customPlayerView.setFullscreen(true);
                    setPlayerFullscreen(true);
                }
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        android.util.Log.e("DetailFragment", "=== onStop === isPlayerFullscreen=" + isPlayerFullscreen);
        // Save watch history before stopped
        if (player != null && getContext() != null && episodeId != null) {
            long position = player.getCurrentPosition();
            long duration = player.getDuration();
            // Near completion means within the last 30 seconds
            boolean nearCompletion = duration > 0 && position >= duration - 30000;
            
            // Only save if meaningful watch time has passed (10s) and NOT near the end
            if (position >= 10000 && !nearCompletion) {
                android.util.Log.e("DetailFragment", "Saving history: position=" + position + ", duration=" + duration);
                String title = titleText != null && titleText.getText() != null ? titleText.getText().toString() : "";
                String typeString = isSeries ? "tv" : "movie";
                WatchHistory history = new WatchHistory(
                    episodeId, title, posterUrl, typeString, currentSeason, currentEpisode, position, duration
                );
                // The history row is written by DetailTask on the disk IO executor, off the main
                // thread.
                AppExecutors.getInstance().diskIO().execute(
                        new DetailTask(this, history, position, typeString, (byte) 0)
                );
            } else {
                android.util.Log.e("DetailFragment", "Not saving history: position=" + position + ", duration=" + duration);
            }
        }
        
        // Just pause, don't exit fullscreen or force portrait here 
        // as it causes issues when app is minimized
        if (player != null) {
            // Pausing keeps the player and the fullscreen state, so onResume can pick up where the
            // user left off.
            player.pause();
        }
    }

}

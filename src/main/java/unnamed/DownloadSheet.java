/*
 * Bottom sheet that lets the user pick a stream and download either a movie or a single TV
 * episode. On view creation it shows a loading panel and asks MovieBoxApi for season info (TV) or
 * dub options (movie), passing listener objects that hold this sheet. startDownload reads the
 * public fields stream, season and episode and the checked language chip, so these must be set
 * before it runs. It saves those choices to SharedPreferences and then takes one of two routes:
 * DASH/HLS streams are prepared through DownloadHelper and finished in DownloadPrepareCallback,
 * while progressive files go straight to CustomDownloadService and the sheet closes.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.offline.DownloadRequest;
import androidx.media3.exoplayer.offline.DownloadService;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kim.funtime.app.R;
import kim.nested.recyclerview.ads.DownloadGatekeeper;
import kim.nested.recyclerview.api.MovieBoxApi;
import kim.nested.recyclerview.player.CustomDownloadService;

import org.json.JSONObject;

public class DownloadSheet extends BottomSheetDialogFragment {
    /**
     * Comes from the "id" argument. It is the key for both API lookups and is the suffix of every
     * per-title preference key written in startDownload.
     */
    public String movieId;
    public String title;

    /**
     * Comes from the "isTv" argument. When it is false, season and episode keep their default of 1
     * and are left out of both the preferences and the download title.
     */
    public boolean isTv = false;
    public int season = 1;
    public int episode = 1;
    public List<MovieBoxApi.DubInfo> pendingItems = new ArrayList<>();

    public TextView titleView;
    public ChipGroup languageGroup;
    public ChipGroup qualityGroup;
    public ChipGroup seasonGroup;
    public ChipGroup episodeGroup;

    public ActivityResultLauncher<String> permissionLauncher;
    public LinearLayout loadingView;
    public LinearLayout actionsLayout;
    public LinearLayout seriesSelectionLayout;
    public View downloadNormalButton;
    public View downloadTurboButton;
    public final ArrayList<MovieBoxApi.MovieBoxStream> chipList = new ArrayList<>();
    /**
     * The stream chosen for download; startDownload returns at once while it is null.
     */
    public MovieBoxApi.MovieBoxStream stream;
    public List<MovieBoxApi.MovieBoxSeason> options = new ArrayList<>();

    public boolean downloadStarted = false;

    /**
     * Builds a chip label from resolution, optional quality text, size and container. For example,
     * resolution 1080, quality "1080p", size 1610612736 bytes, neither DASH nor HLS and no format
     * gives "1080p (1.5GB) (MP4)".
     */
    public static String formatStreamLabel(MovieBoxApi.MovieBoxStream item) {
        String fileSizeString;
        String containerLabel;
        StringBuilder label = new StringBuilder();
        label.append(item.resolution).append("p");

        // Quality is appended when it contains a comma or differs from both "720p" and "720" for a
        // resolution of 720. So quality "720" adds nothing, while "HDR" yields "720p HDR".
        boolean containsComma = item.quality != null && item.quality.contains(",");
        boolean hasDistinctQualityLabel = item.quality != null && !item.quality.isEmpty() 
                && !item.quality.equals(item.resolution + "p")
                && !item.quality.equals(String.valueOf(item.resolution));

        if (containsComma || hasDistinctQualityLabel) {
            label.append(" ").append(item.quality);
        }

        // Size appears only for progressive files with a positive size. Megabytes use 1024-byte
        // steps; above 1024 MB it switches to GB with one decimal, so 734003200 bytes shows
        // "700MB" and exactly 1024 MB still shows "1024MB".
        if (item.size > 0 && !item.isDash && !item.isM3u8) {
            double sizeInMegabytes = item.size / (1024.0 * 1024.0);
            if (sizeInMegabytes > 1024) {
                fileSizeString = String.format(Locale.US, "%.1fGB", sizeInMegabytes / 1024.0);
            } else {
                fileSizeString = String.format(Locale.US, "%.0fMB", sizeInMegabytes);
            }
            label.append(" (").append(fileSizeString).append(")");
        }

        // The HLS flag is tested before the DASH flag. Without either flag, a format string
        // containing "dash" in any case still labels DASH, and anything else, including a null
        // format, falls back to MP4.
        if (item.isM3u8) {
            containerLabel = "HLS";
        } else if (item.isDash) {
            containerLabel = "Dash";
        } else {
            String containerFormat = item.format;
            if (containerFormat != null && containerFormat.toLowerCase(Locale.ROOT).contains("dash")) {
                containerLabel = "Dash";
            } else {
                containerLabel = "MP4";
            }
        }
        label.append(" (").append(containerLabel).append(")");

        String finalLabel = label.toString();
        Log.d("DownloadSheet", "formatStreamLabel: FINAL_LABEL=" + finalLabel);
        return finalLabel;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, movieId and title stay null and isTv stays false.
        if (getArguments() != null) {
            movieId = getArguments().getString("id");
            title = getArguments().getString("title");
            getArguments().getString("poster");
            isTv = getArguments().getBoolean("isTv");
        }

        // Activity Result launchers must be registered before the fragment is started, which is
        // why this happens in onCreate. A denied permission does nothing and leaves the sheet
        // open.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            if (isGranted) {
                startDownload();
            }
        });
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_download, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        titleView = view.findViewById(R.id.text_sheet_title);
        languageGroup = view.findViewById(R.id.chip_group_language);
        qualityGroup = view.findViewById(R.id.chip_group_quality);
        seasonGroup = view.findViewById(R.id.chip_group_season);
        episodeGroup = view.findViewById(R.id.chip_group_episode);
        loadingView = view.findViewById(R.id.loading_view);
        actionsLayout = view.findViewById(R.id.actions_layout);

        seriesSelectionLayout = view.findViewById(R.id.layout_series_selection);
        downloadNormalButton = view.findViewById(R.id.btn_download_normal);
        downloadTurboButton = view.findViewById(R.id.btn_download_turbo);

        // A null title leaves whatever text the layout defines.
        if (title != null) {
            titleView.setText(title);
        }

		downloadNormalButton.setOnClickListener(new ClickDispatcher(this, (byte) 4));

        // Both branches hide the action buttons behind the loading panel; they reappear only when
        // showLoading is called with show set to false.
        if (isTv) {
            seriesSelectionLayout.setVisibility(View.VISIBLE);
            showLoading("Loading seasons...", true);
            
            MovieBoxApi.getSeasonInfo(movieId, new SeasonsListener(this));
        } else {
            seriesSelectionLayout.setVisibility(View.GONE);
            showLoading("Checking audio options...", true);
            MovieBoxApi.getDubs(movieId, new DubsListener(this));
        }
    }

    public final Chip createChip(String text) {
        Chip chip = new Chip(getContext());
        chip.setText(text);
        chip.setCheckable(true);
        chip.setClickable(true);

        // Background: dark grey; checked: white text and red stroke
        int darkGrey = 0xFF1A2634;
        int red = 0xFFE50914;
        int white = 0xFFFFFFFF;
        int grey = 0xFFB0B8C0;

        chip.setChipBackgroundColor(ColorStateList.valueOf(darkGrey));
        // A ColorStateList uses the first row whose states match, so the state_checked row must
        // come before the empty catch-all row. If the rows were swapped, checked chips would never
        // change colour.
        chip.setTextColor(new ColorStateList(
            new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}},
            new int[]{white, grey}
        ));
        chip.setChipStrokeColor(new ColorStateList(
            new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}},
            new int[]{red, 0x33FFFFFF}
        ));
        chip.setChipStrokeWidth(2f);
        chip.setRippleColor(ColorStateList.valueOf(0x33FFFFFF));

        return chip;
    }
    /**
     * Can be called from any thread, because the view is only touched on the UI thread. If the
     * fragment is detached, the call is silently dropped.
     */
    public final void showStatusOnUi(String progressText) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> showLoading(progressText, true));
    }

    public final void startDownload() {
        if (stream == null) return;

        // Save user download preferences
        if (getContext() != null && movieId != null) {
            try {
                android.content.SharedPreferences prefs = getContext().getSharedPreferences("download_prefs", android.content.Context.MODE_PRIVATE);
                android.content.SharedPreferences.Editor editor = prefs.edit();

                if (isTv) {
                    editor.putInt("pref_season_" + movieId, season);
                    editor.putInt("pref_episode_" + movieId, episode);
                }

                if (languageGroup != null) {
                    // With no chip checked, the group returns View.NO_ID and findViewById yields
                    // null, so no language is saved. A chip whose tag is not a DubInfo is skipped
                    // as well.
                    int checkedChipId = languageGroup.getCheckedChipId();
                    View chip = languageGroup.findViewById(checkedChipId);
                    if (chip != null && chip.getTag() instanceof MovieBoxApi.DubInfo) {
                        MovieBoxApi.DubInfo selectedDub = (MovieBoxApi.DubInfo) chip.getTag();
                        if (selectedDub.languageName != null) {
                            editor.putString("pref_audio_" + movieId, selectedDub.languageName);
                            editor.putString("pref_audio_global", selectedDub.languageName);
                        }
                    }
                }

                if (stream != null) {
                    editor.putInt("pref_quality_" + movieId, stream.resolution);
                    editor.putInt("pref_quality_global", stream.resolution);
                    if (stream.quality != null) {
                        editor.putString("pref_quality_label_" + movieId, stream.quality);
                        editor.putString("pref_quality_label_global", stream.quality);
                    }
                }
                // apply commits asynchronously and does not block the UI thread.
                editor.apply();
            } catch (Exception e) {
                Log.e("DownloadSheet", "Error saving download preferences", e);
            }
        }

        // For example, title "Show", season 2, episode 5 and resolution 720 give "Show - S2E5
        // (720p)".
        String finalTitle = title;
        if (isTv) {
            finalTitle += " - S" + season + "E" + episode;
        }
        String finalTitle2 = finalTitle + " (" + stream.resolution + "p)";

        Uri uri = Uri.parse(stream.url);
        String finalTitle3 = finalTitle2;
        int resolution = stream.resolution;
        // If both flags are set, DASH wins over HLS.
        String mimeType = stream.isDash ? MimeTypes.APPLICATION_MPD : (stream.isM3u8 ? MimeTypes.APPLICATION_M3U8 : MimeTypes.VIDEO_MP4);

        if (stream.isDash || stream.isM3u8) {
            MediaItem mediaItem = new MediaItem.Builder()
                    .setUri(uri)
                    .setMimeType(mimeType)
                    .build();

            // Request headers for DASH/HLS downloads, with the signed cookie when present
            HashMap<String, String> dashHeaders = new HashMap<>();
            dashHeaders.put("User-Agent", "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36");
            dashHeaders.put("Referer", "https://videodownloader.site/");
            dashHeaders.put("Origin", "https://videodownloader.site");
            if (stream.signCookie != null && !stream.signCookie.isEmpty()) {
                dashHeaders.put("Cookie", stream.signCookie);
            }
            DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory()
                    .setDefaultRequestProperties(dashHeaders)
                    .setConnectTimeoutMs(30000)
                    .setReadTimeoutMs(30000)
                    .setAllowCrossProtocolRedirects(true);

            // The helper uses a renderers factory with extension renderers on and decoder fallback
            // enabled.
            DownloadHelper downloadHelper = DownloadHelper.forMediaItem(
                            requireContext(),
                            mediaItem,
                            new DefaultRenderersFactory(requireContext())
                                    .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
                                    .setEnableDecoderFallback(true),
                            httpDataSourceFactory);

            // The sheet stays open here; the title, URI and resolution go to
            // DownloadPrepareCallback, which receives the result once preparation ends.
            showLoading("Preparing download...", true);
            downloadHelper.prepare(new DownloadPrepareCallback(this, finalTitle3, uri, resolution));
        } else {
            try {
                // The request data is a JSON object with "t" for the title and "c" for the cookie,
                // present only when non-empty, for example {"t":"Movie (1080p)"}. If building it
                // throws, finalTitle3 keeps the plain title.
                JSONObject json = new JSONObject();
                json.put("t", finalTitle3);
                if (stream.signCookie != null && !stream.signCookie.isEmpty()) {
                    json.put("c", stream.signCookie);
                }
                finalTitle3 = json.toString();
            } catch (Exception ignored) {}
            // The stream URL doubles as the download id, so the same URL maps to the same download
            // entry.
            DownloadRequest.Builder builder = new DownloadRequest.Builder(stream.url, uri);
             // getBytes uses the platform default charset.
             builder.setData(finalTitle3.getBytes());
            builder.setMimeType(mimeType);

            DownloadRequest request = builder.build();
            // The cookie is stored against both the URI and the request id before the request is
            // handed to the service.
            DownloadGlobals.storeSignCookie(uri, request.id, stream.signCookie);

            // Sent with foreground set to false, using the context held by DownloadGlobals.
            DownloadService.sendAddDownload(DownloadGlobals.getInstance(requireContext()).context, CustomDownloadService.class, request, false);
            // Only this progressive route marks the free download as used, shows the toast and
            // dismisses right away.
            DownloadGatekeeper.getInstance().markFreeDownloadUsed();
            Toast.makeText(getContext(), "Download Started", Toast.LENGTH_SHORT).show();
            dismiss();
        }

    }

    /**
     * loadingView and actionsLayout always get opposite visibility. The message goes to the first
     * TextView child only, and it is ignored when hiding.
     */
    public final void showLoading(String message, boolean show) {
        loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
        actionsLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        if (show) {
            if (loadingView.getChildCount() > 0) {
                for (int i = 0; i < loadingView.getChildCount(); i++) {
                    View childAtIndex = loadingView.getChildAt(i);
                    if (childAtIndex instanceof TextView) {
                        TextView textView = (TextView) childAtIndex;
                        textView.setText(message);
                        break;
                    }
                }
            }
        }
    }
}

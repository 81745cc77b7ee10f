/*
 * Does one of two jobs for the detail screen, chosen by mode. In mode 0 it saves a WatchHistory
 * row through the Room DAO's insertOrUpdate and logs the saved position in ms and the type held in
 * extra. In every other mode it handles a stream lookup result: it ends the loading state, builds
 * quality entries, picks one stream and hands it to setupPlayer with the stored timestamp. If the
 * lookup returned no streams, it falls back to the movie's extra streams, or shows a "No streams
 * found" toast when there are none or the item is a series. The fields are Object-typed, so each
 * mode casts them, and a wrong type fails with ClassCastException.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import kim.nested.recyclerview.Database.AppDatabase;
import kim.nested.recyclerview.Database.WatchHistory;
import kim.nested.recyclerview.Fragments.DetailFragment;
import kim.nested.recyclerview.api.MovieBoxApi;

public final class DetailTask implements Runnable {
    public final byte mode;
    public final Object target;
    public final Object payload;
    public final long timestamp;
    public final Object extra;

    public DetailTask(Object target, Object payload, long timestamp, Object extra, byte mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
        this.timestamp = timestamp;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0 -> {
                DetailFragment detailFragment = (DetailFragment) this.target;
                AppDatabase.getDatabase(detailFragment.getContext())
                        .watchHistoryDao()
                        .insertOrUpdate((WatchHistory) this.payload);
                Log.e("DetailFragment", "Saved position: " + this.timestamp + "ms for " + detailFragment.episodeId + ", type=" + ((String) this.extra));
            }
            default -> {
                StreamsResultCallback streamsCallback = (StreamsResultCallback) this.target;
                List list = (List) this.payload;
                List list2 = (List) this.extra;
                DetailFragment detailFragment2 = streamsCallback.fragment;
                // The loading flag is cleared first, so it ends on the toast path, the fallback
                // path and the normal path alike.
                detailFragment2.isLoadingEpisode = false;
                if (list.isEmpty()) {
                    // Fallback: use the detail's extra streams
                    if (detailFragment2.isSeries || detailFragment2.movieDetail == null
                            || detailFragment2.movieDetail.extraStreams == null
                            || detailFragment2.movieDetail.extraStreams.isEmpty()) {
                        detailFragment2.loadingSpinner.setVisibility(View.GONE);
                        ImageView fakePlayButton = detailFragment2.fakePlayButton;
                        if (fakePlayButton != null) {
                            fakePlayButton.setVisibility(View.VISIBLE);
                        }
                        Toast.makeText(detailFragment2.getActivity(), "No streams found", Toast.LENGTH_SHORT).show();
                    } else {
                        Log.d("DetailFragment", "Using extraStreams fallback: " + detailFragment2.movieDetail.extraStreams.size() + " streams");
                        // Build the quality list from the extra streams
                        ArrayList fallbackQualities = new ArrayList();
                        for (MovieBoxApi.MovieBoxStream es : detailFragment2.movieDetail.extraStreams) {
                            // A resolution of 0 or less is labelled "Unknown"; every other value
                            // goes through the helper.
                            String label = es.resolution > 0 ? StringBuilderHelper.appendAndBuild(new StringBuilder(), "p", es.resolution) : "Unknown";
                            fallbackQualities.add(new ExternalQuality(label, es.url, es.format, es.isM3u8));
                        }
                        // Pick the stream with the highest resolution
                        List<MovieBoxApi.MovieBoxStream> extraList = detailFragment2.movieDetail.extraStreams;
                        MovieBoxApi.MovieBoxStream fallbackStream = extraList.get(0);
                        // The comparison is strict, so among streams with equal resolution the
                        // earliest stays chosen.
                        for (MovieBoxApi.MovieBoxStream es : extraList) {
                            if (es.resolution > fallbackStream.resolution) {
                                fallbackStream = es;
                            }
                        }
                        Log.d("DetailFragment", "Fallback best stream: " + fallbackStream.url);
                        String fallbackTitle = detailFragment2.titleText.getText() != null
                                ? detailFragment2.titleText.getText().toString() : "";
                        // The fallback passes an empty list where the normal path passes the extra
                        // list from the result.
                        detailFragment2.setupPlayer(fallbackStream, new ArrayList(), fallbackQualities, fallbackTitle, this.timestamp);
                    }
                } else {
                    // Build the quality list from all streams
                    ArrayList qualitiesList = new ArrayList();
                    for (MovieBoxApi.MovieBoxStream ms : (List<MovieBoxApi.MovieBoxStream>) list) {
                        String label = ms.resolution > 0 ? StringBuilderHelper.appendAndBuild(new StringBuilder(), "p", ms.resolution) : "Unknown";
                        qualitiesList.add(new ExternalQuality(label, ms.url, ms.format, ms.isM3u8));
                    }
                    detailFragment2.availableStreams = new ArrayList(list);
                    // This is overwritten below by the chosen stream's index. That index is always
                    // found, because availableStreams holds the same elements as list.
                    detailFragment2.currentStreamIndex = 0;

                    // Prefer the highest resolution stream that is neither DASH nor HLS
                    MovieBoxApi.MovieBoxStream bestStream = null;
                    // For example, given [720 HLS, 480 progressive, 1080 DASH], this picks 480,
                    // because DASH and HLS streams are skipped no matter their resolution.
                    for (MovieBoxApi.MovieBoxStream s : (List<MovieBoxApi.MovieBoxStream>) list) {
                        if (!s.isDash && !s.isM3u8) {
                            if (bestStream == null || s.resolution > bestStream.resolution) {
                                bestStream = s;
                            }
                        }
                    }
                    // Otherwise take the highest resolution stream of any kind
                    if (bestStream == null) {
                        bestStream = (MovieBoxApi.MovieBoxStream) list.get(0);
                        for (MovieBoxApi.MovieBoxStream s : (List<MovieBoxApi.MovieBoxStream>) list) {
                            if (s.resolution > bestStream.resolution) {
                                bestStream = s;
                            }
                        }
                    }

                    // Sync currentStreamIndex with the chosen quality
                    detailFragment2.currentStreamIndex = detailFragment2.availableStreams.indexOf(bestStream);

                    Log.d("DetailFragment", "Best stream URL: " + bestStream.url);
                    Log.d("DetailFragment", "Stream format: " + bestStream.format + ", isM3u8: " + bestStream.isM3u8);
                    Log.d("DetailFragment", "Stream signCookie: ".concat(bestStream.signCookie != null ? "present" : "null"));
                    // If the title view has no text, the title passed on is an empty string.
                    String currentTitle = detailFragment2.titleText.getText() != null
                            ? detailFragment2.titleText.getText().toString() : "";
                    detailFragment2.setupPlayer(bestStream, list2, qualitiesList, currentTitle, this.timestamp);
                }
            }
        }
    }
}

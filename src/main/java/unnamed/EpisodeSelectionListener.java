/*
 * Handles a position picked from one of a CustomPlayerView's option lists: kind 0 means a stream
 * quality, and any other value means a dub. For a quality, it stores the choice on the view. If a
 * quality listener is set, it then updates the quality label and reloads the DetailFragment's
 * player with the new URL, a MIME type and the listener's subtitles, resuming at the old position.
 * For a dub, re-picking the current one does nothing. Otherwise it records the new dub on the view
 * and fragment and replays an episode from the current position through playEpisode.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

import java.util.ArrayList;
import java.util.List;

import kim.nested.recyclerview.Fragments.DetailFragment;
import kim.nested.recyclerview.Models.Episode;
import kim.nested.recyclerview.api.MovieBoxApi;
import kim.nested.recyclerview.player.ui.CustomPlayerView;

public final class EpisodeSelectionListener implements SelectionListener {
    public final byte kind;
    public final CustomPlayerView view;

    public EpisodeSelectionListener(CustomPlayerView view, byte kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override // unnamed.SelectionListener
    public final void onSelected(int i) {
        byte b = this.kind;
        CustomPlayerView customPlayerView = this.view;
        switch (b) {
            case 0: {
                ExternalQuality externalQuality = (ExternalQuality) customPlayerView.externalQualities.get(i);
                // The quality becomes current on the view even when no listener is set to act on
                // it.
                customPlayerView.currentQuality = externalQuality;
                EnvironmentInfoFactory qualityListener = customPlayerView.qualitySelectionListener;
                if (qualityListener != null) {
                    // The listener must be a CallbackDispatcher whose target is the DetailFragment
                    // and whose argument is the subtitle list; any other implementation fails
                    // these casts.
                    CallbackDispatcher callbackDispatcher = (CallbackDispatcher) qualityListener;
                    DetailFragment detailFragment = (DetailFragment) callbackDispatcher.target;
                    List<MovieBoxApi.MovieBoxSubtitle> list = (List) callbackDispatcher.argument;
                    CustomPlayerView playerView = detailFragment.customPlayerView;
                    String qualityLabel = externalQuality.label;
                    String streamUrl = externalQuality.url;
                    String streamFormat = externalQuality.format;
                    TextView textView = playerView.qualityText;
                    // The label is shown only when the player view has a quality text view.
                    if (textView != null) {
                        textView.setText(qualityLabel);
                        playerView.qualityText.setVisibility(View.VISIBLE);
                    }
                    // With no player nothing is reloaded, although the label update above still
                    // happens.
                    if (detailFragment.player != null) {
                        Toast.makeText(detailFragment.getContext(), "Switching to ".concat(externalQuality.label), Toast.LENGTH_SHORT).show();
                        // The position is read before setMediaItem replaces the item, so the
                        // reload resumes where playback was; for example, 754000 ms goes back to
                        // 754000 ms.
                        long currentPosition = detailFragment.player.getCurrentPosition();
                        MediaItem.Builder builder = new MediaItem.Builder().setUri(Uri.parse(streamUrl));
                        String mimeType = "video/mp4";
                        // The hls flag or an HLS format wins first, then DASH or MP4, compared
                        // case-insensitively. Any other format, including null, leaves this null.
                        String formatMimeType;
                        // The declared format decides first; the URL is only inspected when it gives no answer.
                        if (!externalQuality.hls && !"HLS".equalsIgnoreCase(streamFormat)) {
                            if ("DASH".equalsIgnoreCase(streamFormat)) {
                                formatMimeType = "application/dash+xml";
                            } else if ("MP4".equalsIgnoreCase(streamFormat)) {
                                formatMimeType = "video/mp4";
                            } else {
                                formatMimeType = null;
                            }
                        } else {
                            formatMimeType = "application/x-mpegURL";
                        }
                        // URL fallback: for example, format "WEBM" with a URL ending .mkv has no
                        // .m3u8 or .mpd but has .mkv, so it stays video/mp4. A URL with none of
                        // these extensions is treated as HLS.
                        if (formatMimeType == null) {
                            if (!streamUrl.contains(".m3u8")) {
                                if (streamUrl.contains(".mpd")) {
                                    mimeType = "application/dash+xml";
                                } else if (!streamUrl.contains(".mp4") && !streamUrl.contains(".mkv")) {
                                    mimeType = "application/x-mpegURL";
                                }
                            } else {
                                mimeType = "application/x-mpegURL";
                            }
                        } else {
                            mimeType = formatMimeType;
                        }
                        builder.setMimeType(mimeType);
                        // A null subtitle list leaves subtitle configurations untouched. A list
                        // whose entries all lack URLs still sets an empty list.
                        if (list != null) {
                            ArrayList<MediaItem.SubtitleConfiguration> arrayList = new ArrayList<>();
                            for (MovieBoxApi.MovieBoxSubtitle movieBoxSubtitle : list) {
                                String url = movieBoxSubtitle.url;
                                if (url != null && !url.isEmpty()) {
                                    String path = Uri.parse(movieBoxSubtitle.url).getPath();
                                    // The type comes from the URL path only, so a query string
                                    // does not hide a .vtt suffix. Any other path, or a missing
                                    // one, is treated as SubRip.
                                    String subtitleMimeType = path != null && path.endsWith(".vtt") ? "text/vtt" : "application/x-subrip";
                                    MediaItem.SubtitleConfiguration.Builder subtitleBuilder = new MediaItem.SubtitleConfiguration.Builder(Uri.parse(movieBoxSubtitle.url))
                                            .setMimeType(subtitleMimeType);
                                    String language = movieBoxSubtitle.language;
                                    if (language == null) {
                                        // "und" is the ISO 639 code for an undetermined language.
                                        language = "und";
                                    }
                                    MediaItem.SubtitleConfiguration.Builder languageBuilder = subtitleBuilder.setLanguage(language);
                                    String subtitleLabel = movieBoxSubtitle.label;
                                    if (subtitleLabel == null) {
                                        subtitleLabel = "Subtitle";
                                    }
                                    // Every added subtitle carries the default selection flag.
                                    arrayList.add(languageBuilder.setLabel(subtitleLabel).setSelectionFlags(C.SELECTION_FLAG_DEFAULT).build());
                                }
                            }
                            builder.setSubtitleConfigurations(arrayList);
                        }
                        // The order is: set the item, prepare, then seek to the saved position and
                        // play. Seeking earlier would apply to the item being replaced.
                        detailFragment.player.setMediaItem(builder.build());
                        detailFragment.player.prepare();
                        detailFragment.player.seekTo(currentPosition);
                        detailFragment.player.play();
                    }
                }
                return;
            }
            default: {
                AudioTrackOption audioTrackOption = (AudioTrackOption) customPlayerView.dubOptions.get(i);
                // Picking the dub that is already current does nothing.
                if (!audioTrackOption.subjectId.equals(customPlayerView.currentDub)) {
                    // The view's current dub changes before the listener check, so it updates even
                    // when no listener is set.
                    String dubId = customPlayerView.currentDub = audioTrackOption.subjectId;
                    DubSelectionListener dubSelectionListener = customPlayerView.dubSelectionListener;
                    if (dubSelectionListener != null) {
                        String languageName = audioTrackOption.languageName;
                        // The dub listener must be a DetailActionListener that holds the fragment.
                        DetailFragment detailFragment2 = ((DetailActionListener) dubSelectionListener).fragment;
                        ArrayList arrayList2 = detailFragment2.episodes;
                        Player player = detailFragment2.player;
                        long currentPosition;
                        if (player != null) {
                            currentPosition = player.getCurrentPosition();
                        } else {
                            // With no player, playback starts again from 0.
                            currentPosition = 0L;
                        }
                        // The fragment's subjectId is set before playEpisode is called.
                        detailFragment2.subjectId = dubId;
                        Toast.makeText(detailFragment2.getActivity(), "Loading: " + languageName, Toast.LENGTH_SHORT).show();
                        // With episodes and an adapter, the selected episode is replayed only when
                        // selectedPosition is in range, such as 3 of 10. An out-of-range value
                        // such as -1 returns without playing.
                        if (arrayList2 != null && !arrayList2.isEmpty()) {
                            EpisodeAdapter episodeAdapter = detailFragment2.episodeAdapter;
                            if (episodeAdapter != null) {
                                int i3 = episodeAdapter.selectedPosition;
                                if (i3 >= 0 && i3 < arrayList2.size()) {
                                    Episode episode = (Episode) arrayList2.get(i3);
                                    detailFragment2.playEpisode(episode.getSeasonNumber(), episode.getEpisodeNumber(), currentPosition);
                                }
                                return;
                            }
                        }
                        // Reached when there are no episodes or no episode adapter; season 0 and
                        // episode 0 are passed.
                        detailFragment2.playEpisode(0, 0, currentPosition);
                    }
                }
                return;
            }
        }
    }
}

/*
 * Runs one of six DetailFragment actions chosen by the mode byte: starting playback, looking up a
 * resume point in watch history, showing that a favorite was removed or added, restoring a saved
 * playback position, and hiding loading views. The modes share state through the fragment. Mode 1
 * writes resumeSeason, resumeEpisode and hasResumePoint, and mode 0 reads them, so a series
 * resumes only if mode 1 found a match before mode 0 runs. Modes 1 and 3 query the app database
 * inside run, and mode 3 hands its seek to the fragment's handler instead of touching the player
 * here.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import androidx.media3.common.Player;

import kim.funtime.app.R;
import kim.nested.recyclerview.Database.AppDatabase;
import kim.nested.recyclerview.Database.WatchHistory;
import kim.nested.recyclerview.Fragments.DetailFragment;
import kim.nested.recyclerview.ads.AdManager;
import kim.nested.recyclerview.ads.UsageTimeTracker;
import kim.nested.recyclerview.api.MovieBoxApi;

public final class DetailActionRunnable implements Runnable {
    /**
     * Selects the branch in run; any value outside 0 to 4 falls to the favorite-added branch.
     */
    public final byte mode;
    public final DetailFragment fragment;

    public DetailActionRunnable(DetailFragment fragment, byte mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    // 0: start playback, 1: load resume point, 2: favorite removed,
    // 3: restore saved position, 4: hide loading views, otherwise: favorite added
    @Override
    public final void run() {
        byte mode = this.mode;
        DetailFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                final DetailFragment fragment1 = fragment;
                // A fragment without a context does nothing at all, not even show the spinner.
                if (fragment1.getContext() == null) {
                    return;
                }
                // The ad is tried only when the fragment has an activity and is added; ineligible
                // usage or an ad that is not ready skips straight to playback.
                if (fragment1.getActivity() != null && fragment1.isAdded()) {
                    final UsageTimeTracker usageTracker = UsageTimeTracker.getInstance();
                    if (usageTracker.isPlayerAdEligible()) {
                        android.util.Log.d("DetailFragment", "Player ad eligible - 3 hours usage accumulated");
                        final AdManager adManager = AdManager.getInstance();
                        if (adManager.isAdReady()) {
                            final Player p = fragment1.player;
                            if (p != null) {
                                boolean isPlaying = p.isPlaying();
                                // A playing player is paused before the interstitial is shown, and
                                // InterstitialCallback is given the fragment and the tracker.
                                if (isPlaying) {
                                    final Player p2 = fragment1.player;
                                    p2.pause();
                                }
                            }
                            final InterstitialCallback interstitialCallback = new InterstitialCallback(
                                fragment1,
                                usageTracker
                            );
                            adManager.showInterstitial(
                                fragment1.getActivity(),
                                interstitialCallback
                            );
                        }
                    }
                }
                // Playback setup continues whether or not an ad was shown: the spinner replaces
                // the fake play button.
                final View loadingSpinner = fragment1.loadingSpinner;
                loadingSpinner.setVisibility(View.VISIBLE);
                final View fakePlayButton = fragment1.fakePlayButton;
                fakePlayButton.setVisibility(View.GONE);
                final String movieId = fragment1.movieId;
                // A known id plays directly: a movie as season 0 episode 0, and a series at its
                // resume point or at S1E1; -1 is passed as the third argument in every case.
                if (movieId != null) {
                    boolean empty = movieId.isEmpty();
                    if (!empty) {
                        boolean isSeries = fragment1.isSeries;
                        if (!isSeries) {
                            android.util.Log.d("DetailFragment", "Playing movie with season=0, episode=0 (isTvShow=false)");
                            fragment1.playEpisode(0, 0, -1L);
                            return;
                        } else {
                            // hasResumePoint is set by mode 1 only when history holds a season above
                            // zero.
                            if (fragment1.hasResumePoint) {
                                android.util.Log.d("DetailFragment", "Resuming TV series at S" + fragment1.resumeSeason + "E" + fragment1.resumeEpisode);
                                fragment1.playEpisode(fragment1.resumeSeason, fragment1.resumeEpisode, -1L);
                                return;
                            } else {
                                android.util.Log.d("DetailFragment", "Playing TV series from beginning with season=1, episode=1");
                                fragment1.playEpisode(1, 1, -1L);
                                return;
                            }
                        }
                    }
                }
                // No id known yet: look the title up first
                String title = "";
                final android.widget.TextView titleView = fragment1.titleText;
                CharSequence text = titleView.getText();
                // A null title text leaves title empty, and an empty text gives the same result.
                if (text != null) {
                    final android.widget.TextView titleView2 = fragment1.titleText;
                    CharSequence text2 = titleView2.getText();
                    title = text2.toString();
                }
                boolean empty2 = title.isEmpty();
                // With no title there is nothing to search, so the spinner is hidden again and the
                // fake play button returns.
                if (empty2) {
                    android.content.Context context = fragment1.getContext();
                    if (context != null) {
                        final Toast toast = Toast.makeText(fragment1.getContext(), "No title to search", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                    final View loadingSpinner2 = fragment1.loadingSpinner;
                    loadingSpinner2.setVisibility(View.GONE);
                    final View fakePlayButton2 = fragment1.fakePlayButton;
                    fakePlayButton2.setVisibility(View.VISIBLE);
                    return;
                }
                // The id is then found by searching for the title; TitleSearchCallback gets the
                // fragment to act on the result.
                final TitleSearchCallback callback = new TitleSearchCallback(fragment1);
                final String str = title;
                MovieBoxApi.search(str, callback);
                return;
            case 1:
                final DetailFragment fragment2 = fragment;
                final AppDatabase appDatabase = AppDatabase.getDatabase(fragment2.getContext());
                // Entries are scanned in the order getAllOrderedByRecent returns them, and the
                // first qualifying entry ends the scan.
                for (WatchHistory history : appDatabase.watchHistoryDao().getAllOrderedByRecent()) {
                    final String mediaId = history.getMediaId();
                    // An entry belongs to this title when its id equals movieId or starts with
                    // movieId plus _S; with movieId 42, the ids 42 and 42_S2 match but 420 does
                    // not.
                    if (!mediaId.startsWith(fragment2.movieId + "_S") && !mediaId.equals(fragment2.movieId)) {
                        continue;
                    }
                    int seasonNumber = history.getSeasonNumber();
                    // A season above zero stores the season and episode, marks hasResumePoint and
                    // stops.
                    if (seasonNumber > 0) {
                        int seasonNumber2 = history.getSeasonNumber();
                        fragment2.resumeSeason = seasonNumber2;
                        int episodeNumber = history.getEpisodeNumber();
                        fragment2.resumeEpisode = episodeNumber;
                        fragment2.hasResumePoint = true;
                        android.util.Log.d("DetailFragment", "Found resume data: S" + fragment2.resumeSeason + "E" + fragment2.resumeEpisode);
                        return;
                    }
                    // A movie entry with no season stops the scan without setting a resume point;
                    // a prefixed entry with season 0 or below is skipped and the scan goes on.
                    boolean equals = mediaId.equals(fragment2.movieId);
                    if (equals) {
                        android.util.Log.d("DetailFragment", "Found movie resume data");
                        return;
                    }
                }
                // No match leaves the resume fields as they were.
                return;
            case 2:
                final DetailFragment fragment3 = fragment;
                final android.content.Context context3 = fragment3.getContext();
                final Toast toast2 = Toast.makeText(context3, "Removed from Favorites", Toast.LENGTH_SHORT);
                toast2.show();
                // The icon may be absent, so the drawable is swapped only when it exists.
                final android.widget.ImageView shareIcon = fragment3.favoriteIcon;
                if (shareIcon != null) {
                    shareIcon.setImageResource(R.drawable.ic_favorite_border);
                }
                return;
            case 3:
                final DetailFragment fragment4 = fragment;
                AppDatabase database = AppDatabase.getDatabase(fragment4.getContext());
                Long pos = database.watchHistoryDao().getPosition(fragment4.episodeId);
                // A missing position, or one of 1000 or less, is not restored; otherwise the seek
                // lands 1000 earlier, so a saved 65000 gives a target of 64000, and both values go
                // to ResumeSeekRunnable.
                if (pos != null && pos > 1000L) {
                    long targetPosition = pos - 1000L;
                    final ResumeSeekRunnable runnable = new ResumeSeekRunnable(fragment4, targetPosition, pos);
                    // The seek is posted through the fragment's handler rather than applied in
                    // this method.
                    fragment4.handler.post(runnable);
                    return;
                }
                return;
            case 4:
                final DetailFragment fragment5 = fragment;
                // Each view is checked for null and hidden only if it is present.
                android.view.View fakePlayerLayout = fragment5.fakePlayerLayout;
                if (fakePlayerLayout != null) {
                    fakePlayerLayout.setVisibility(View.GONE);
                }
                final View loadingSpinner3 = fragment5.loadingSpinner;
                if (loadingSpinner3 != null) {
                    loadingSpinner3.setVisibility(View.GONE);
                }
                return;
            default:
                final DetailFragment fragment6 = fragment;
                // Same as mode 2, but with the added message and the filled favorite drawable.
                final android.content.Context context4 = fragment6.getContext();
                final Toast toast3 = Toast.makeText(context4, "Added to Favorites", Toast.LENGTH_SHORT);
                toast3.show();
                final android.widget.ImageView shareIcon2 = fragment6.favoriteIcon;
                if (shareIcon2 != null) {
                    shareIcon2.setImageResource(R.drawable.ic_favorite);
                }
                return;
        }
    }
}

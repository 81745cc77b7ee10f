/*
 * Opens the title page through AppTestBase.open against the test backend and checks its behaviour.
 * The tests cover details, recommendations and their paging, auto-played streams and subtitles,
 * and seasons and episodes. They also cover favourite toggling, the trailer and channel intents,
 * the rules for the banner and the interstitial ad, and sharing. The rest check resuming from
 * watch history, the download gate after a failed ad, back navigation, and a late failure being
 * dropped. Most steps wait with await, which pumps the main looper, instead of sleeping.
 */
package kim.nested.recyclerview.Fragments;

import static kim.nested.recyclerview.AppLauncher.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.Surface;
import android.widget.Spinner;
import android.view.View;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.navigation.fragment.NavHostFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;

import kim.funtime.app.R;
import kim.nested.recyclerview.ads.AdConstants;
import kim.nested.recyclerview.ads.AdManager;
import kim.nested.recyclerview.ads.UsageTimeTracker;
import kim.nested.recyclerview.Database.AppDatabase;
import kim.nested.recyclerview.Database.WatchHistory;
import kim.nested.recyclerview.Utils.SecurityUtils;
import kim.nested.recyclerview.ads.DownloadGatekeeper;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import kim.nested.recyclerview.Models.ChildModel;

/** The title page started as the app starts it, against the stand-in backend. */
public class DetailPageTest extends AppTestBase {

    @Test
    public void movieShowsDetailsRecommendationsAndStartsTheBestMp4() throws Exception {
        DetailFragment detail = open("m1001", "movie");
        assertEquals("Iron Harbor", detail.titleText.getText().toString());
        await("recommendations", () -> !detail.recommendations.isEmpty() && !detail.shimmerAdapter.shimmerVisible);
        // No recommendation may be the title that is being shown.
        for (Object item : detail.recommendations) assertFalse("m1001".equals(((ChildModel) item).getId()));
        // Auto-start 500 ms after the details: the highest progressive stream, with its WebVTT subtitles.
        await("player", () -> detail.player != null && detail.player.getCurrentMediaItem() != null);
        MediaItem.LocalConfiguration media = playing(detail);
        // The uri doubles as the failure message, so a wrong stream shows its full path.
        assertTrue(media.uri.toString(), media.uri.toString().endsWith("/m1001/0x0/720.mp4"));
        assertEquals(MimeTypes.VIDEO_MP4, media.mimeType);
        // Two subtitle tracks are attached, and the first is WebVTT.
        assertEquals(2, media.subtitleConfigurations.size());
        assertEquals(MimeTypes.TEXT_VTT, media.subtitleConfigurations.get(0).mimeType);
        assertEquals(View.VISIBLE, detail.customPlayerView.getVisibility());
        // A movie has no seasons, so the spinner stays hidden while the player is visible.
        assertEquals(View.GONE, detail.seasonSpinner.getVisibility());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilAnEmptyOne() throws Exception {
        DetailFragment detail = open("m1001", "movie");
        // Films of its primary genre (Action), less the title itself.
        await("page 1", () -> detail.recommendations.size() == 2 && !detail.isLoadingRecommendations);
        // Two results on page 1 do not make it the last page; scrolling 2000 px past the end asks
        // for page 2.
        assertFalse(detail.isLastPage);
        detail.mainRecyclerView.scrollBy(0, 2000);
        // Page 2 comes back empty: isLastPage is set, currentPage is 2 and the list keeps its 2
        // items.
        await("page 2", () -> detail.isLastPage);
        assertEquals(2, detail.currentPage);
        assertEquals(2, detail.recommendations.size());
    }

    @Test
    public void seriesListsSeasonsAndPlaysTheTappedEpisode() throws Exception {
        DetailFragment detail = open("t2001", "tv");
        // The series auto-plays season 1 episode 1, visible as the 1x1 segment of the path.
        await("S1E1", () -> detail.player != null && playing(detail).uri.toString().contains("/t2001/1x1/"));
        Spinner seasons = detail.seasonSpinner;
        assertEquals(View.VISIBLE, seasons.getVisibility());
        // The spinner holds two seasons; season 1 lists 6 episodes, and season 2 lists 8 once
        // index 1 is selected.
        assertEquals(2, seasons.getAdapter().getCount());
        assertEquals(6, detail.episodes.size());
        seasons.setSelection(1);
        pump(200);
        assertEquals(8, detail.episodes.size());
        // Adapter position 2 is the third episode, so the player moves to the 2x3 stream and the
        // title reads S2Ep3.
        detail.episodeRecyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        await("S2E3", () -> playing(detail).uri.toString().contains("/t2001/2x3/"));
        assertEquals("Harbor Watch S2Ep3", detail.customPlayerView.titleView.getText().toString());
    }

    @Test
    public void favouriteTogglesOnAndOff() throws Exception {
        DetailFragment detail = open("m1002", "movie");
        detail.favoriteLayout.performClick();
        await("added", () -> "Added to Favorites".equals(ShadowToast.getTextOfLatestToast()));
        // The icon's source resource shows the state: filled after adding, border after removing.
        assertEquals(R.drawable.ic_favorite, shadowOf(detail.favoriteIcon.getDrawable()).getCreatedFromResId());
        detail.favoriteLayout.performClick();
        await("removed", () -> "Removed from Favorites".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.ic_favorite_border, shadowOf(detail.favoriteIcon.getDrawable()).getCreatedFromResId());
        // The cover's back button leaves the page.
        detail.fakeBackButton.performClick();
        pump(200);
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The page returns to moviesFragment, the destination that open() navigated away from.
        assertEquals(R.id.moviesFragment, host.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void trailerOpensTheVideoAndTheTelegramCardOpensTheChannel() throws Exception {
        // Set up before open, so the page's banner load fails.
        BannerView.failNextLoad();
        DetailFragment detail = open("m1003", "movie");
        ((View) detail.favoriteLayout.getParent()).findViewById(R.id.trailer_layout).performClick();
        Intent trailer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, trailer.getAction());
        assertEquals("video/*", trailer.getType());
        assertTrue(trailer.getDataString().endsWith("/media/m1003/trailer.mp4"));
        // The banner failed: the Telegram card stays in the ad slot.
        assertEquals(1, detail.adContainer.getChildCount());
        // Tapping the card starts a VIEW intent for the channel's link.
        detail.adContainer.getChildAt(0).performClick();
        assertEquals("https://t.me/sample_channel", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void loadedBannerReplacesTheTelegramCard() throws Exception {
        DetailFragment detail = open("m1004", "movie");
        // With no failure set up, the banner loads and is the only child in the slot.
        assertTrue(detail.isBannerLoaded);
        assertEquals(1, detail.adContainer.getChildCount());
        assertTrue(detail.adContainer.getChildAt(0) instanceof BannerView);
    }

    @Test
    public void interstitialBeforePlaybackAfterThreeHoursOfUse() throws Exception {
        // Three hours in ms, 3 * 60 * 60 * 1000 = 10,800,000, is stored as accumulated usage
        // before the page opens.
        prefs().edit().putLong(AdConstants.PREF_ACCUMULATED_USAGE_MS, 3 * 60 * 60 * 1000L).commit();
        // Waits until the ad is ready before the page is opened.
        await("ad ready", () -> AdManager.getInstance().isAdReady());
        DetailFragment detail = open("m1005", "movie");
        await("player", () -> detail.player != null && detail.player.getCurrentMediaItem() != null);
        // After the ad, its show time is stamped, accumulated usage is below one hour (3,600,000
        // ms) and playback is set to play.
        assertTrue(prefs().getLong(AdConstants.PREF_LAST_AD_SHOWN_TIME, 0) > 0);
        assertTrue(UsageTimeTracker.getInstance().getAccumulatedUsageMs() < 60 * 60 * 1000L);
        assertTrue(detail.player.getPlayWhenReady());
    }

    @Test
    public void shareSendsTheDetailsTextWithThePoster() throws Exception {
        DetailFragment detail = open("m1006", "movie");
        detail.shareLayout.performClick();
        // The toast appears at once, but the chooser is started later, hence the wait.
        assertEquals("Preparing to share...", ShadowToast.getTextOfLatestToast());
        await("chooser", () -> shadowOf(activity).peekNextStartedActivity() != null);
        // The started activity is the chooser, and the SEND intent sits in its EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());   // AppConfig.SHARE_MODE is PHOTO_WITH_TEXT
        // The poster is attached as EXTRA_STREAM.
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("*Orbit of Ashes*") && text.contains("Rating: 7.9/10") && text.contains("Type: Movie"));
        // The link's query is built here with SecurityUtils.encrypt, so the check needs no fixed
        // ciphertext.
        assertTrue(text, text.contains("https://open.movieshare.example/" + SecurityUtils.encrypt("id=m1006&type=movie")));
    }

    @Test
    public void seriesResumesAtTheLastWatchedEpisodeAndPosition() throws Exception {
        // Written on its own thread and joined before open, because Room rejects queries on the
        // main thread. The row is the episode id for season 2 episode 4 of t2003 at position 6000.
        Thread write = new Thread(() -> AppDatabase.getDatabase(activity).watchHistoryDao().insertOrUpdate(new WatchHistory(
                WatchHistory.generateEpisodeId("t2003", 2, 4), "Skyward Blades", null, "tv", 2, 4, 6000, 9900)));
        write.start();
        write.join();
        DetailFragment detail = open("t2003", "tv");
        await("S2E4", () -> detail.player != null && playing(detail).uri.toString().contains("/t2003/2x4/"));
        // On resume the player seeks to 6000 less 1000 = 5000; playback may move on a little but
        // stays under 6000.
        await("seek", () -> detail.player.getCurrentPosition() >= 5000);
        assertTrue(detail.player.getCurrentPosition() < 6000);   // the saved position less one second
    }

    @Test
    public void failedAdAtTheDownloadGateToastsAndFreesTheButton() throws Exception {
        DetailFragment detail = open("m1008", "movie");
        // With the gate unlocked and the free download used, the test expects the click to go to
        // the ad.
        DownloadGatekeeper.getInstance().markAsUnlocked();
        DownloadGatekeeper.getInstance().markFreeDownloadUsed();
        await("ad ready", () -> AdManager.getInstance().isAdReady());
        // Only the next show fails, so the second click below is not affected.
        UnityAds.failNextShow();
        detail.downloadLayout.performClick();
        pump(200);
        // After the failure the button is enabled again, a toast gives the reason, and no
        // DownloadSheet is added.
        assertTrue(detail.downloadLayout.isEnabled());
        assertEquals("Ad failed. Try again later.", ShadowToast.getTextOfLatestToast());
        assertNull(detail.getChildFragmentManager().findFragmentByTag("DownloadSheet"));
        // The next attempt shows the ad, then opens the download options.
        detail.downloadLayout.performClick();
        pump(300);
        assertNotNull(detail.getChildFragmentManager().findFragmentByTag("DownloadSheet"));
    }

    @Test
    public void backLeavesThePageOfATabletHeldUpright() throws Exception {
        open("m1001", "movie");
        // Upright, a tablet whose natural orientation is landscape reports a display rotation of 90.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        // With that rotation set, back must still leave detailFragment.
        activity.getOnBackPressedDispatcher().onBackPressed();
        pump(200);
        assertFalse(destination() == R.id.detailFragment);
    }

    @Test
    public void aDetailsFailureThatComesAfterLeavingThePageIsDropped() throws Exception {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Bundle args = new Bundle();
        args.putString("id", "m0000");   // unknown to the backend
        args.putString("type", "movie");
        host.getNavController().navigate(R.id.detailFragment, args);
        // Creates the fragment right away, without pumping, so its details request starts but its
        // result is not delivered yet.
        host.getChildFragmentManager().executePendingTransactions();
        Thread.sleep(1000);   // the failure is on its way to the main thread
        // Leaves the page before the main looper runs the failure.
        host.getNavController().popBackStack();
        host.getChildFragmentManager().executePendingTransactions();
        // The queued failure runs now; the page is already gone, so the app must neither stay on
        // detailFragment nor show the toast.
        pump(300);
        assertFalse(destination() == R.id.detailFragment);
        assertFalse("Failed to load details".equals(ShadowToast.getTextOfLatestToast()));
    }
}

/*
 * Starts MainActivity under Robolectric with different launch intents and checks which navigation
 * destination and fragment end up showing. Every test goes through start, and the host,
 * destination and shown helpers read the result from the NavHostFragment. Most tests then pump the
 * looper so answers from the backend reach the screen. The last test also stops and restarts the
 * activity to check the usage time written to SharedPreferences.
 */
package kim.nested.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kim.funtime.app.R;
import kim.nested.recyclerview.Fragments.DetailFragment;
import kim.nested.recyclerview.Fragments.DownloadsFragment;
import kim.nested.recyclerview.Fragments.FavoritesFragment;
import kim.nested.recyclerview.Fragments.MoviesFragment;
import kim.nested.recyclerview.Fragments.TvSeriesFragment;
import kim.nested.recyclerview.Utils.SecurityUtils;
import kim.nested.recyclerview.ads.AdConstants;
import kim.nested.recyclerview.ads.AdManager;

/** The app's start against the stand-in backend (ids and titles from stubs/server/standin/catalogue.json). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends Screens {

    /**
     * Runs setup (create, start, resume) with the given intent, which may be null, then pumps 200
     * ms. The controller goes into the inherited field so Screens.close tears it down; the
     * inherited activity field stays unset, which is why this class passes the activity to its own
     * helpers.
     */
    private MainActivity start(Intent intent) throws InterruptedException {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        AppLauncher.pump(200);
        return controller.get();
    }

    /**
     * The cast throws ClassCastException if that container holds a fragment of another type.
     */
    private static NavHostFragment host(MainActivity activity) {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    /**
     * getCurrentDestination is null until a graph is set, so calling this before the host is ready
     * throws NullPointerException.
     */
    private static int destination(MainActivity activity) {
        NavController nav = host(activity).getNavController();
        return nav.getCurrentDestination().getId();
    }

    /**
     * The primary navigation fragment of the host's child manager is the fragment of the current
     * destination.
     */
    private static Fragment shown(MainActivity activity) {
        return host(activity).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void startsOnMoviesWithSectionsFilled() throws Exception {
        MainActivity activity = start(null);
        assertEquals(R.id.moviesFragment, destination(activity));
        // Waits, with a 20_000 limit, until the home feed has loaded; the test then expects at
        // least three filled sections.
        MoviesFragment movies = AppLauncher.pumpUntilHomeFeed(activity, 20_000);
        assertTrue(movies.getView().isShown());
        assertTrue(movies.loadedSections.size() >= 3);
    }

    @Test
    public void bottomBarOpensTvFavoritesAndDownloads() throws Exception {
        MainActivity activity = start(null);
        // The bottom bar's items use the destinations' ids, so findViewById on a destination id
        // finds its tab.
        activity.findViewById(R.id.tvSeriesFragment).performClick();
        AppLauncher.pump(100);
        assertEquals(R.id.tvSeriesFragment, destination(activity));
        assertTrue(shown(activity) instanceof TvSeriesFragment);
        activity.findViewById(R.id.favoritesFragment).performClick();
        AppLauncher.pump(100);
        assertTrue(shown(activity) instanceof FavoritesFragment);
        activity.findViewById(R.id.downloadsFragment).performClick();
        AppLauncher.pump(100);
        assertTrue(shown(activity) instanceof DownloadsFragment);
        assertTrue(shown(activity).getView().isShown());
    }

    @Test
    public void downloadNotificationOpensDownloads() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The open_downloads extra set to true makes the first destination the downloads screen
        // instead of home.
        Intent fromNotification = new Intent(context, MainActivity.class).putExtra("open_downloads", true);
        MainActivity activity = start(fromNotification);
        assertEquals(R.id.downloadsFragment, destination(activity));

        // While the app runs: the notification's SINGLE_TOP intent arrives in onNewIntent.
        activity.findViewById(R.id.moviesFragment).performClick();
        AppLauncher.pump(100);
        // newIntent delivers the same intent to the running activity. Switching to movies first
        // matters: without it the destination would already be downloads and the assertion would
        // prove nothing.
        controller.newIntent(fromNotification);
        AppLauncher.pump(100);
        assertEquals(R.id.downloadsFragment, destination(activity));
    }

    @Test
    public void sharedLinkOpensTheTitlePage() throws Exception {
        // The path is the encrypted query id=m1001&type=movie, which the activity must decrypt to
        // open the title page for m1001.
        Uri link = Uri.parse("https://open.movieshare.example/" + SecurityUtils.encrypt("id=m1001&type=movie"));
        MainActivity activity = start(new Intent(Intent.ACTION_VIEW, link));
        assertEquals(R.id.detailFragment, destination(activity));
        DetailFragment detail = (DetailFragment) shown(activity);
        assertEquals("m1001", detail.movieId);
        // The title arrives asynchronously, so this pumps up to 100 times at 100 ms each; the
        // final assertEquals then reports the actual text if it never came.
        for (int i = 0; i < 100 && !"Iron Harbor".contentEquals(detail.titleText.getText()); i++) {
            AppLauncher.pump(100);
        }
        assertEquals("Iron Harbor", detail.titleText.getText().toString());
    }

    @Test
    public void linkThatDoesNotDecryptStaysHome() throws Exception {
        // A path that does not decrypt leaves the app on the home destination rather than failing
        // the start.
        Uri link = Uri.parse("https://open.movieshare.example/not-a-token");
        MainActivity activity = start(new Intent(Intent.ACTION_VIEW, link));
        assertEquals(R.id.moviesFragment, destination(activity));
    }

    @Test
    public void startUpWiringRan() throws Exception {
        start(null);
        // Initialised, then the interstitial preloaded (the stand-in SDK loads at once).
        assertTrue(AdManager.getInstance().isAdReady());

        // One background and foreground first: the process lifecycle is one per JVM, shared by the tests.
        controller.pause().stop();
        // Idling 1 s passes the 700 ms ON_STOP delay, so the shared lifecycle sees a full
        // background and foreground before the baseline is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();

        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences(AdConstants.PREFS_NAME, Context.MODE_PRIVATE);
        // The baseline defaults to 0 when nothing has been stored yet.
        long before = prefs.getLong(AdConstants.PREF_ACCUMULATED_USAGE_MS, 0);
        // The 300 ms wall-clock pause is the least foreground time that the assertion below
        // expects to be added.
        Thread.sleep(300);
        // Background: ProcessLifecycleOwner reports ON_STOP 700 ms after the last activity stops.
        controller.pause().stop();
        // Again idles past the 700 ms delay, so ON_STOP fires and the usage is written before it
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long after = prefs.getLong(AdConstants.PREF_ACCUMULATED_USAGE_MS, 0);
        assertTrue("usage " + before + " -> " + after, after - before >= 300);
        // Destroyed and set to null here so Screens.close does not pause and stop an already
        // destroyed controller.
        controller.destroy();
        controller = null;
    }
}

/*
 * Base class for the title-page tests. Before each test it resets process-wide state left by the
 * previous test, then starts the app. Its helpers wait on a condition by pumping the main looper,
 * open detailFragment through the NavController with id and type arguments, and read the ad
 * preferences and the player's current media item.
 */
package kim.nested.recyclerview.Fragments;

import static kim.nested.recyclerview.AppLauncher.pump;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.media3.common.MediaItem;
import androidx.navigation.fragment.NavHostFragment;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kim.funtime.app.R;
import kim.nested.recyclerview.Screens;
import kim.nested.recyclerview.ads.AdConstants;

/**
 * Starts the app against the stand-in backend (Screens) and opens pages as the app does; the title page,
 * player and download tests build on it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase extends Screens {

    @Before
    public void startApp() throws Exception {
        // Each test is a new process: Glide's singleton from the last one is dropped.
        com.bumptech.glide.Glide.tearDown();
        // and so are FileProvider's roots, which name the last one's data folder.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Runs after the resets, so the new app instance starts with neither Glide nor
        // FileProvider roots left over.
        start();
    }

    static void await(String what, BooleanSupplier done) throws InterruptedException {
        // Makes up to 250 passes of pump(100), about 25 s of real time, and stops as soon as done
        // is true; the final assert reports what when done never became true.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) pump(100);
        assertTrue(what, done.getAsBoolean());
    }

    /** Opens the title page the way the app's lists do: navigate to detailFragment with id and type. */
    DetailFragment open(String id, String type) throws InterruptedException {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("type", type);
        host.getNavController().navigate(R.id.detailFragment, args);
        pump(100);
        DetailFragment detail = (DetailFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // Ready once isSeries matches the requested type and the title text is non-empty, which
        // means the details have been applied.
        await("details", () -> detail.isSeries == "tv".equals(type) && detail.titleText.getText().length() > 0);
        return detail;
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(AdConstants.PREFS_NAME, Context.MODE_PRIVATE);
    }

    static MediaItem.LocalConfiguration playing(DetailFragment detail) {
        // Callers wait until the player has a current item before they call this.
        return detail.player.getCurrentMediaItem().localConfiguration;
    }
}

/*
 * Runs a full app start from end to end. It starts a MovieBoxServer, points MovieBoxApi at it,
 * installs the androidx.startup provider and builds MainActivity. It then alternates the main
 * looper with real sleeps until MoviesFragment reports a loaded feed. After that it walks the
 * decor view for visible texts and draws the view into a bitmap saved as a PNG. The other UI tests
 * reuse pump to drive the looper in the same way.
 */
package kim.nested.recyclerview;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import kim.funtime.app.R;
import kim.nested.recyclerview.Fragments.MoviesFragment;
import kim.nested.recyclerview.api.MovieBoxApi;
import standin.MovieBoxServer;

/**
 * Runs the app in its host here, Robolectric, against the stand-in backend of stubs/server:
 * {@code mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false}. Prints the texts on
 * the home screen once its feed has come in and writes target/home-screen.png. Not a test: the
 * name is outside surefire's default patterns.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // The server is started with 0, so its actual port is read back through port() when the
        // base URL is built.
        MovieBoxServer server = MovieBoxServer.start(0);
        try {
            // Set before the activity exists, so the app's first requests already go to this
            // server.
            MovieBoxApi.setBaseUrl("http://127.0.0.1:" + server.port() + "/");
            // Runs before buildActivity, so ProcessLifecycleOwner is attached by the time the
            // activity starts.
            installStartupProvider();
            // setup() takes the activity through create, start and resume, and makes it visible.
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity activity = controller.get();
            // Waits up to 30 s of real time for the feed; the extra second after it lets queued
            // frames run before the capture.
            pumpUntilHomeFeed(activity, 30_000);
            pump(1_000);

            View root = activity.getWindow().getDecorView();
            System.out.println("=== Texts on screen ===");
            printTexts(root);
            // Sized to the laid-out decor view; ARGB_8888 keeps full colour and alpha for the PNG.
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            File png = new File("target", "home-screen.png");
            // Creates target if it is missing; if that fails, the FileOutputStream below throws.
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("=== Screenshot: " + png.getAbsolutePath() + " ===");
        } finally {
            // Runs even when the feed times out with an AssertionError, so the server never
            // outlives the run.
            server.stop();
        }
    }

    /**
     * What Android does from the manifest before the app's onCreate runs and Robolectric does not: create
     * androidx.startup's provider, which attaches ProcessLifecycleOwner. androidx.startup keeps its first
     * instance for good, and Robolectric runs many app instances in one JVM: that one is dropped first.
     */
    public static void installStartupProvider() throws ReflectiveOperationException {
        Field first = AppInitializer.class.getDeclaredField("sInstance");
        first.setAccessible(true);
        // Cleared before the provider is created, so its initialisation builds a new
        // AppInitializer for this app instance instead of reusing the last one.
        first.set(null, null);
        Robolectric.setupContentProvider(InitializationProvider.class, "kim.funtime.app.androidx-startup");
    }

    /** Runs the main looper (frames included) while the worker threads answer, for about {@code ms}. */
    public static void pump(long ms) throws InterruptedException {
        // Each pass advances the looper clock by 16 ms, about one frame, and sleeps 20 ms of real
        // time so worker threads can post their results. ms is counted in 20 ms steps: pump(100)
        // is 5 passes, and pump(30) rounds up to 2.
        for (long t = 0; t < ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(20);
        }
    }

    /** The home feed has come in: carousel items and at least one filled section, no batch loading. */
    static MoviesFragment pumpUntilHomeFeed(MainActivity activity, long timeoutMs) throws InterruptedException {
        // The deadline is in nanoTime units: 30_000 ms becomes 30_000_000_000 ns, which fits in a
        // long.
        long end = System.nanoTime() + timeoutMs * 1_000_000;
        while (System.nanoTime() < end) {
            pump(100);
            NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            // The primary navigation fragment of the nav host is the page on screen; any other
            // destination keeps the loop waiting.
            Object shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
            if (shown instanceof MoviesFragment) {
                MoviesFragment movies = (MoviesFragment) shown;
                // All four conditions must hold together: the carousel has items, the sections
                // list exists, loading has stopped, and some section has children. A list made
                // only of empty sections keeps the loop waiting.
                if (!movies.carouselItems.isEmpty() && movies.loadedSections != null && !movies.isLoading
                        && movies.loadedSections.stream().anyMatch(s -> s.getChildren() != null && !s.getChildren().isEmpty())) {
                    return movies;
                }
            }
        }
        // Reached only when the deadline passes without a feed; the caller's finally block still
        // stops the server.
        throw new AssertionError("the home feed did not come in within " + timeoutMs + " ms");
    }

    static void printTexts(View view) {
        // isShown is false when this view or any of its ancestors is not visible, so a hidden
        // subtree is skipped whole.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts print nothing; each non-empty text prints as one line, in depth-first
            // order by child index.
            if (text != null && text.length() > 0) System.out.println(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}

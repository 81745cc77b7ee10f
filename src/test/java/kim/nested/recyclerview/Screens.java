/*
 * Base for the Robolectric screen tests: a server is started once per class, the database
 * singleton is reset before each test, and the activity is torn down after it. Subclasses call
 * start, drive views, and use waitFor or pump so worker threads can answer. shown, destination and
 * arg read the navigation state, onDisk runs work on the disk executor, and withText and click
 * find views by their text.
 */
package kim.nested.recyclerview;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import kim.funtime.app.R;
import kim.nested.recyclerview.Database.AppDatabase;
import kim.nested.recyclerview.Utils.AppExecutors;
import kim.nested.recyclerview.api.MovieBoxApi;
import standin.MovieBoxServer;

/** Base of the screen tests: the app started against the stand-in backend, with a fresh database. */
public abstract class Screens {

    protected static MovieBoxServer server;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        // Starts with 0 and reads the real port back from server.port() to build the base URL.
        server = MovieBoxServer.start(0);
        MovieBoxApi.setBaseUrl("http://127.0.0.1:" + server.port() + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void freshDatabase() throws Exception {
        AppLauncher.installStartupProvider();
        // Clears AppDatabase's private static INSTANCE by reflection so the next getDatabase
        // builds a fresh database; this throws NoSuchFieldException if that field is renamed.
        Field instance = AppDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void close() {
        // controller is null when a test never started or already destroyed it. The one-second
        // idle lets posted and delayed callbacks finish before the next test.
        if (controller != null) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Unlike MainActivityTest.start, this launches without an intent and also fills the activity
     * field that the helpers below read.
     */
    protected void start() throws InterruptedException {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        AppLauncher.pump(200);
    }

    protected Fragment shown() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    protected int destination() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getNavController().getCurrentDestination().getId();
    }

    protected String arg(String key) {
        // requireArguments throws IllegalStateException when the fragment has no arguments;
        // getString returns null when the key is missing.
        return shown().requireArguments().getString(key);
    }

    /** Runs the main looper while the worker threads answer, until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // At most 150 pumps of 100 ms, about 15 s; the condition is checked once more so the error
        // names what never happened.
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            AppLauncher.pump(100);
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out waiting for " + what);
    }

    /**
     * Blocks the calling thread until the task has run on the disk executor; an exception from the
     * task comes back wrapped in ExecutionException.
     */
    protected static <T> T onDisk(Callable<T> task) throws Exception {
        FutureTask<T> future = new FutureTask<>(task);
        AppExecutors.getInstance().diskIO().execute(future);
        return future.get();
    }

    /** The first shown view below root whose text is text. */
    protected static View withText(View root, String text) {
        // Depth-first in child order, so the first match wins. isShown also requires every
        // ancestor to be visible, so text in hidden sections is skipped.
        if (root.isShown() && root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the nearest view around the text that takes clicks (a row, a chip). */
    protected static void click(View root, String text) throws InterruptedException {
        // Waits first because recycler rows may not be bound yet. It then climbs from the label to
        // the first ancestor with a click listener, such as a chip's container.
        waitFor(text + " on screen", () -> withText(root, text) != null);
        View view = withText(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        AppLauncher.pump(200);
    }
}

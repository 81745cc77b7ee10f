/*
 * Robolectric tests of the download gate and of the ad timing rules behind it. Before each test,
 * reflection clears the static instance field of the four ad singletons, and three of them are
 * re-initialised, so every test starts as if the process had just started. request() asks the
 * gatekeeper for a download and then idles the main looper, because UnityAds posts its callbacks
 * there. Each callback appends a token to results, so a test asserts the exact sequence of
 * outcomes. Cooldown and usage tests move time by writing backdated timestamps straight into the
 * shared SharedPreferences file.
 */
package kim.nested.recyclerview.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DownloadGateTest {
    /**
     * Tokens accumulate across requests, so two requests can produce "share;allowed;".
     */
    private final StringBuilder results = new StringBuilder();
    private final DownloadGatekeeper.Callback callback = new DownloadGatekeeper.Callback() {
        @Override
        public void onDownloadAllowed() {
            results.append("allowed;");
        }

        @Override
        public void onShareRequired() {
            results.append("share;");
        }

        @Override
        public void onAdFailed(String error) {
            // The error text is dropped; only the fact that the download was denied is recorded.
            results.append("denied;");
        }
    };
    private Context context;
    private SharedPreferences prefs;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Each test starts from fresh singletons, as after a process start.
        for (Class<?> type : new Class<?>[] {AdManager.class, AdEligibilityChecker.class, DownloadGatekeeper.class, UsageTimeTracker.class}) {
            // Throws NoSuchFieldException, failing every test at setup, if any of these classes
            // stops keeping its singleton in a static field named instance.
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            // The target is null because the field is static.
            instance.set(null, null);
        }
        context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences(AdConstants.PREFS_NAME, Context.MODE_PRIVATE);
        // AdManager is left uninitialised here; only tests that call initializeAds get a loaded
        // ad, so the rest run with none ready.
        AdEligibilityChecker.getInstance().init(context);
        DownloadGatekeeper.getInstance().init(context);
        UsageTimeTracker.getInstance().init(context);
        // A real started Activity is needed because requestDownload takes one, and UnityAds.show
        // receives it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void request() {
        DownloadGatekeeper.getInstance().requestDownload(activity, callback);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the gate past both the share step and the single free download, so the next request is
     * decided by the ad rules.
     */
    private void useFreeDownloadAfterUnlock() {
        DownloadGatekeeper.getInstance().markAsUnlocked();
        DownloadGatekeeper.getInstance().markFreeDownloadUsed();
    }

    private void initializeAds() {
        AdManager.getInstance().initialize(context);
        // Idling delivers the posted initialisation and load callbacks; afterwards, as
        // cooldownAllowsWithoutAd checks, AdManager reports an ad ready.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gateAsksForShareThenGivesTheFreeDownload() {
        // With nothing unlocked, the first request asks for a share and stays locked; after
        // markAsUnlocked the one free download exists, so the second request is allowed.
        request();
        assertFalse(DownloadGatekeeper.getInstance().hasUnlockedDownloads());
        DownloadGatekeeper.getInstance().markAsUnlocked();
        assertTrue(DownloadGatekeeper.getInstance().isFreeDownloadAvailable());
        request();
        assertEquals("share;allowed;", results.toString());
    }

    @Test
    public void cooldownAllowsWithoutAd() {
        initializeAds();
        useFreeDownloadAfterUnlock();
        // An ad counts as just shown, so the cooldown lets the download through without using the
        // loaded ad, which stays ready.
        AdEligibilityChecker.getInstance().recordAdShown();
        request();
        assertEquals("allowed;", results.toString());
        assertTrue(AdManager.getInstance().isAdReady());
    }

    @Test
    public void adNotReadyAllows() {
        // No initializeAds, so no ad is loaded; the user is eligible, yet the gate allows the
        // download instead of blocking it.
        useFreeDownloadAfterUnlock();
        assertTrue(AdEligibilityChecker.getInstance().isDownloadAdEligible());
        request();
        assertEquals("allowed;", results.toString());
    }

    @Test
    public void adShownThenAllowedAndCooldownStarts() {
        initializeAds();
        useFreeDownloadAfterUnlock();
        // UnityAds.show here reports start and then COMPLETED, so the download is allowed and the
        // 30-minute cooldown starts, leaving more than 29 minutes right afterwards.
        request();
        assertEquals("allowed;", results.toString());
        assertFalse(AdEligibilityChecker.getInstance().isDownloadAdEligible());
        assertTrue(AdEligibilityChecker.getInstance().getDownloadCooldownRemaining() > 29 * 60 * 1000);
    }

    @Test
    public void failedAdDenies() {
        initializeAds();
        useFreeDownloadAfterUnlock();
        // The failed show denies the download; since no ad counted as shown, no cooldown starts
        // and the user stays eligible.
        UnityAds.failNextShow();
        request();
        assertEquals("denied;", results.toString());
        assertTrue(AdEligibilityChecker.getInstance().isDownloadAdEligible());
    }

    @Test
    public void cooldownEndsAfterThirtyMinutes() {
        long now = System.currentTimeMillis();
        // Backdates the last ad instead of waiting: at 29 minutes the cooldown still holds, while
        // at 30 minutes plus 1 s it has ended and the remaining time is 0, not negative.
        prefs.edit().putLong(AdConstants.PREF_LAST_AD_SHOWN_TIME, now - 29 * 60 * 1000).apply();
        assertFalse(AdEligibilityChecker.getInstance().isDownloadAdEligible());
        prefs.edit().putLong(AdConstants.PREF_LAST_AD_SHOWN_TIME, now - 30 * 60 * 1000 - 1000).apply();
        assertTrue(AdEligibilityChecker.getInstance().isDownloadAdEligible());
        assertEquals(0, AdEligibilityChecker.getInstance().getDownloadCooldownRemaining());
    }

    @Test
    public void playerAdAfterThreeHoursOfUse() {
        UsageTimeTracker tracker = UsageTimeTracker.getInstance();
        tracker.onAppForegrounded();
        // Usage adds up across foreground sessions: backdating this session's start by 2 h and
        // then backgrounding banks 2 h, below the 3 h needed. The next session, backdated by 1 h 1
        // s, takes the total past 3 h, so the tracker is eligible even before backgrounding, and
        // resetUsageTimer sets it back to ineligible.
        prefs.edit().putLong(AdConstants.PREF_LAST_FOREGROUND_TIME, System.currentTimeMillis() - 2 * 60 * 60 * 1000).apply();
        tracker.onAppBackgrounded();
        assertFalse(tracker.isPlayerAdEligible());
        assertFalse(AdEligibilityChecker.getInstance().isPlayerAdEligible());
        tracker.onAppForegrounded();
        prefs.edit().putLong(AdConstants.PREF_LAST_FOREGROUND_TIME, System.currentTimeMillis() - 60 * 60 * 1000 - 1000).apply();
        assertTrue(tracker.isPlayerAdEligible());
        tracker.onAppBackgrounded();
        assertTrue(AdEligibilityChecker.getInstance().isPlayerAdEligible());
        tracker.resetUsageTimer();
        assertFalse(AdEligibilityChecker.getInstance().isPlayerAdEligible());
    }
}

/*
 * Drives the download feature end to end: the share gate that unlocks downloads, the options sheet
 * that builds a DownloadRequest, CustomDownloadService and its manager, the Downloads tab rows and
 * PlayerActivity playing a stored or remote URI. Before each test, freshDownloadStack clears the
 * static state in DownloadGlobals and the DownloadService helper map, so the first service built
 * in that test creates a new manager. Intents the app sends to the service wait in the shadow
 * application's queue and reach the service only when deliverServiceIntents runs. Tests therefore
 * call it after every tap that queues, resumes, pauses or removes a download, then poll with
 * await.
 */
package kim.nested.recyclerview.Fragments;

import static kim.nested.recyclerview.AppLauncher.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.MimeTypes;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadRequest;
import androidx.media3.exoplayer.offline.DownloadService;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import kim.funtime.app.R;
import kim.nested.recyclerview.ads.DownloadGatekeeper;
import kim.nested.recyclerview.player.CustomDownloadService;
import kim.nested.recyclerview.player.PlayerActivity;
import unnamed.DownloadGlobals;
import unnamed.DownloadSheet;

/** The download gate, options sheet, service, Downloads tab and offline player. */
public class DownloadsTest extends AppTestBase {
    /**
     * The one service for the test. The first delivered intent builds it, later intents reuse it,
     * and stopService destroys it.
     */
    ServiceController<CustomDownloadService> service;
    /**
     * Grows by one per delivered intent, so each startCommand gets a new start id, as the system
     * would give.
     */
    int startId;

    /**
     * Runs before any service is built in the test, so the manager that service creates sees only
     * cleared globals and an empty helper map.
     */
    @Before
    public void freshDownloadStack() throws Exception {
        // One download stack per process; each test here is a new process with new folders.
        for (Field f : DownloadGlobals.class.getDeclaredFields()) {
            // Only static, non-final fields are cleared, because Field.set on a static final field
            // throws even after setAccessible.
            if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                f.setAccessible(true);
                // The receiver is null because the fields are static.
                f.set(null, null);
            }
        }
        // DownloadService keeps the manager it met first, per service class.
        Field helpers = DownloadService.class.getDeclaredField("downloadManagerHelpers");
        // The map is a static field, so it is read with a null receiver. Clearing it keeps a
        // service built here from reusing a manager left by an earlier test.
        helpers.setAccessible(true);
        ((java.util.Map<?, ?>) helpers.get(null)).clear();
        // A validated network, which the download requirements ask for.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The test network gets both INTERNET and VALIDATED.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // The capabilities are attached to the network the manager reports as active, which is
        // where a lookup of the current connection finds them.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // Granting POST_NOTIFICATIONS lets the service post its foreground notification, which
        // downloadsTabResumesPlaysAndDeletes reads back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * service stays null in tests that never deliver an intent, so the null check is needed.
     */
    @After
    public void stopService() {
        if (service != null) service.destroy();
    }

    /** Hands the intents the app sent to DownloadService to the service, as Android would. */
    void deliverServiceIntents() {
        // Drains every queued startService intent in the order it was sent. The loop stops when
        // the shadow returns null.
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            // The first intent also creates the service, with that intent as its build intent.
            // Every intent, the first included, then goes through startCommand.
            if (service == null) service = Robolectric.buildService(CustomDownloadService.class, intent).create();
            service.withIntent(intent).startCommand(0, ++startId);
        }
    }

    /**
     * Reads the stored Download straight from the manager's index. Callers compare its state and
     * stopReason. The index read can throw, hence the throws clause.
     */
    Download download(String id) throws Exception {
        return DownloadGlobals.downloadManager.getDownloadIndex().getDownload(id);
    }

    /**
     * The first tap shows the unlock dialog, and the share button only opens a chooser. Downloads
     * unlock once a chosen target comes back through the chooser's IntentSender. The second tap
     * then opens the sheet, where the chosen quality and the normal download button queue an add
     * intent.
     */
    @Test
    public void shareUnlocksThenTheSheetQueuesTheChosenMp4() throws Exception {
        DetailFragment detail = open("m1001", "movie");
        detail.downloadLayout.performClick();
        Dialog unlock = ShadowDialog.getLatestDialog();
        assertEquals("Share the app with your friends to unlock free downloads!",
                ((TextView) unlock.findViewById(R.id.dialog_message)).getText().toString());
        unlock.findViewById(R.id.btn_share_fallback).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
        // line still returns it.
        await("chooser", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Opening the chooser alone does not unlock; the gate waits for a picked target.
        assertFalse(DownloadGatekeeper.getInstance().hasUnlockedDownloads());
        // The system reports the picked target through the chooser's IntentSender.
        IntentSender sender = chooser.getParcelableExtra("android.intent.extra.CHOOSER_RESULT_INTENT_SENDER");
        Intent picked = new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName("org.example.chat", "org.example.chat.Share"));
        // Sends the pick back as the system would after the user chooses. The pump lets the result
        // reach its receiver before the gate is checked.
        sender.sendIntent(RuntimeEnvironment.getApplication(), 0, picked, null, null);
        pump(100);
        assertTrue(DownloadGatekeeper.getInstance().hasUnlockedDownloads());

        detail.downloadLayout.performClick();
        pump(100);
        DownloadSheet sheet = (DownloadSheet) detail.getChildFragmentManager().findFragmentByTag("DownloadSheet");
        assertNotNull(sheet);
        // stream is set once the qualities have loaded, and the title and groups asserted below
        // are filled by then.
        await("qualities", () -> sheet.stream != null);
        assertEquals("Iron Harbor", sheet.titleView.getText().toString());
        assertEquals(3, sheet.languageGroup.getChildCount());
        assertEquals(2, sheet.qualityGroup.getChildCount());   // MP4 only; the HLS stream is left out
        // Child 1 is the second MP4 entry, and the request below ends in 720.mp4, so this picks
        // the 720p file.
        sheet.qualityGroup.getChildAt(1).performClick();
        sheet.downloadNormalButton.performClick();
        assertEquals("Download Started", ShadowToast.getTextOfLatestToast());
        // The download just started uses up the free download.
        assertFalse(DownloadGatekeeper.getInstance().isFreeDownloadAvailable());
        // Only peeked, never delivered, so no service is built in this test.
        Intent add = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService();
        assertEquals(DownloadService.ACTION_ADD_DOWNLOAD, add.getAction());
        DownloadRequest request = add.getParcelableExtra(DownloadService.KEY_DOWNLOAD_REQUEST);
        assertTrue(request.uri.toString().endsWith("/m1001/0x0/720.mp4"));
        // request.data holds a JSON object whose "t" key is the row title: the film title, then
        // the quality in parentheses.
        assertEquals("Iron Harbor (720p)", new org.json.JSONObject(new String(request.data)).getString("t"));
    }

    @Test
    public void downloadsTabResumesPlaysAndDeletes() throws Exception {
        // The file is served by the test server on the loopback address.
        Uri uri = Uri.parse("http://127.0.0.1:" + server.port() + "/media/m1006/0x0/720.mp4");
        DownloadRequest request = new DownloadRequest.Builder(uri.toString(), uri)
                .setMimeType(MimeTypes.VIDEO_MP4).setData("{\"t\":\"Orbit of Ashes (720p)\"}".getBytes()).build();
        // Queued stopped, as after a pause.
        RuntimeEnvironment.getApplication().startService(
                DownloadService.buildAddDownloadIntent(RuntimeEnvironment.getApplication(), CustomDownloadService.class, request, 1, false));
        // Delivering builds the service and adds the download with stop reason 1, so the row
        // offers RESUME. failedDownloadRetriesThenPauses reads the same stop reason back after a
        // pause.
        deliverServiceIntents();
        pump(300);
        // Switches to the Downloads tab through its bottom navigation item.
        activity.findViewById(R.id.downloadsFragment).performClick();
        pump(300);
        RecyclerView list = activity.findViewById(R.id.recycler_downloads);
        View row = list.getChildAt(0);
        assertEquals("Orbit of Ashes (720p)", ((TextView) row.findViewById(R.id.text_title)).getText().toString());
        TextView action = row.findViewById(R.id.btn_action);
        assertEquals("RESUME", action.getText().toString());

        // RESUME sends a service intent, which has no effect until it is delivered on the next
        // line.
        action.performClick();
        deliverServiceIntents();
        // download() throws checked exceptions, so the lambda wraps them in AssertionError, which
        // fails the test at once.
        await("completed", () -> {
            try {
                return download(request.id).state == Download.STATE_COMPLETED;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // getLastForegroundNotification is read from the shadow of the running service.
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        // The test checks only that the content intent carries open_downloads set to true.
        assertTrue(shadowOf(notification.contentIntent).getSavedIntent().getBooleanExtra("open_downloads", false));
        // The row text changes after the index does, so "Completed" in the meta line is awaited on
        // its own.
        await("row completed", () -> ((TextView) list.getChildAt(0).findViewById(R.id.text_meta)).getText().toString().endsWith("Completed"));

        // A finished row hides its controls and shows Play and Delete.
        View playButton = list.getChildAt(0).findViewById(R.id.btn_play);
        View deleteButton = list.getChildAt(0).findViewById(R.id.btn_delete);
        assertTrue(playButton.isShown() && deleteButton.isShown());
        assertFalse(list.getChildAt(0).findViewById(R.id.layout_controls).isShown());
        playButton.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("Orbit of Ashes (720p)", play.getStringExtra("extra_title"));
        // The player activity is built from the exact intent the Play button sent.
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, play).setup().get();
        // The builder above used uri.toString() as the request id, so both the URI and the mediaId
        // trace back to the same URL.
        assertEquals(uri, player.player.getCurrentMediaItem().localConfiguration.uri);
        assertEquals(request.id, player.player.getCurrentMediaItem().mediaId);   // from the stored request
        assertEquals("Orbit of Ashes (720p)", player.player.getCurrentMediaItem().mediaMetadata.title.toString());

        // Delete asks first; btn_clear in that dialog confirms. The remove intent is then
        // delivered, and the empty-list text shows once the row is gone.
        deleteButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_clear).performClick();
        deliverServiceIntents();
        await("removed", () -> activity.findViewById(R.id.text_no_downloads).isShown());
        assertEquals("Download removed", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns the view with the given id in the first row, or null while the list is missing or
     * empty. Await conditions can therefore poll it before the tab has drawn.
     */
    TextView rowText(int id) {
        RecyclerView list = activity.findViewById(R.id.recycler_downloads);
        return list == null || list.getChildCount() == 0 ? null : list.getChildAt(0).findViewById(id);
    }

    @Test
    public void failedDownloadRetriesThenPauses() throws Exception {
        // The first await below shows this URI ends in a failed download.
        Uri uri = Uri.parse("http://127.0.0.1:" + server.port() + "/media/m1002/0x0/missing.bin");
        DownloadRequest request = new DownloadRequest.Builder(uri.toString(), uri).setData("{\"t\":\"Gone\"}".getBytes()).build();
        // Unlike the add intent in the previous test, no stop reason is given, so the download is
        // queued to start.
        DownloadService.sendAddDownload(RuntimeEnvironment.getApplication(), CustomDownloadService.class, request, false);
        deliverServiceIntents();
        activity.findViewById(R.id.downloadsFragment).performClick();
        // The null check comes first because the tab may not have a row yet. contentEquals
        // compares against the CharSequence that getText returns.
        await("failed", () -> rowText(R.id.btn_action) != null && "RETRY".contentEquals(rowText(R.id.btn_action).getText()));
        assertTrue(rowText(R.id.text_meta).getText().toString().startsWith("Failed"));

        // RETRY sends a service intent, and after delivery the row moves to PAUSE while the
        // download runs again.
        rowText(R.id.btn_action).performClick();
        deliverServiceIntents();
        await("restarted", () -> "PAUSE".contentEquals(rowText(R.id.btn_action).getText()));
        rowText(R.id.btn_action).performClick();
        deliverServiceIntents();
        await("paused", () -> "RESUME".contentEquals(rowText(R.id.btn_action).getText()));
        // The pause from the row is stored as stop reason 1.
        assertEquals(1, download(request.id).stopReason);
    }

    @Test
    public void seriesSheetPicksTheNextEpisodeAndWarnsOfADuplicate() throws Exception {
        // commit writes synchronously, so the season, episode and quality prefs are on disk before
        // the page opens. The season and episode keys carry the title id; the quality key is
        // shared by all titles.
        RuntimeEnvironment.getApplication().getSharedPreferences("download_prefs", 0).edit()
                .putInt("pref_season_t2001", 1).putInt("pref_episode_t2001", 6).putInt("pref_quality_global", 360).commit();
        DetailFragment detail = open("t2001", "tv");
        // Unlocks directly, skipping the share flow tested above.
        DownloadGatekeeper.getInstance().markAsUnlocked();
        detail.downloadLayout.performClick();
        pump(100);
        DownloadSheet sheet = (DownloadSheet) detail.getChildFragmentManager().findFragmentByTag("DownloadSheet");
        await("qualities", () -> sheet.stream != null);
        // Episode 6 was the last of season 1: the next is season 2, episode 1, at the saved 360p.
        assertEquals(2, sheet.season);
        assertEquals(1, sheet.episode);
        // Season 2 offers eight episode choices.
        assertEquals(8, sheet.episodeGroup.getChildCount());
        assertTrue(sheet.stream.url, sheet.stream.url.endsWith("/t2001/2x1/360.mp4"));
        sheet.downloadNormalButton.performClick();
        assertEquals("Download Started", ShadowToast.getTextOfLatestToast());
        // Kept before the sheet is reopened, because the next sheet changes its own stream.
        String queued = sheet.stream.url;
        deliverServiceIntents();
        // The download is looked up by its URI, so the await passes once the manager knows that
        // file.
        await("queued", () -> DownloadGlobals.getInstance(activity).findDownload(Uri.parse(queued)) != null);

        detail.downloadLayout.performClick();
        pump(100);
        DownloadSheet again = (DownloadSheet) detail.getChildFragmentManager().findFragmentByTag("DownloadSheet");
        await("qualities", () -> again.stream != null);
        // After episode 1 is queued, the reopened sheet proposes episode 2.
        assertEquals(2, again.episode);
        ((android.widget.CompoundButton) again.episodeGroup.getChildAt(0)).setChecked(true);
        // Checking the first episode chip loads that episode's stream again; the URL containing
        // /2x1/ shows the reload is done.
        await("episode 1", () -> again.stream != null && again.stream.url.contains("/2x1/"));
        again.downloadNormalButton.performClick();
        // The chosen URL is already queued, so the button answers with the duplicate warning.
        assertEquals("Download already in progress \u26a0\ufe0f", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlinePlayerStreamsAUriThatWasNotDownloaded() throws Exception {
        // A remote HLS URL that was never downloaded.
        String url = "http://127.0.0.1:" + server.port() + "/media/m1002/0x0/index.m3u8";
        Intent intent = new Intent(activity, PlayerActivity.class).putExtra("extra_uri", url)
                .putExtra("extra_title", "Orchard").putExtra("extra_mime_type", MimeTypes.APPLICATION_M3U8);
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        // The player uses the URI and the MIME type from the intent extras as given.
        assertEquals(url, player.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals(MimeTypes.APPLICATION_M3U8, player.player.getCurrentMediaItem().localConfiguration.mimeType);
    }
}

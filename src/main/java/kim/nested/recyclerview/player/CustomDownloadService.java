/*
 * Runs the background download service for media, sharing one download manager and one
 * notification helper with the rest of the app through DownloadGlobals, with every access guarded
 * by a lock on that class. The constructor fixes the foreground notification id, its update
 * interval and the "download_channel" channel. onCreate then defines that channel with low
 * importance. While downloads run, getForegroundNotification builds a progress notification whose
 * tap reopens MainActivity with an "open_downloads" extra. getScheduler hands restarts to the
 * platform job scheduler.
 */
package kim.nested.recyclerview.player;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadNotificationHelper;
import androidx.media3.exoplayer.offline.DownloadService;
import androidx.media3.exoplayer.scheduler.PlatformScheduler;
import androidx.media3.exoplayer.scheduler.Scheduler;

import java.util.List;

import kim.funtime.app.R;
import kim.nested.recyclerview.MainActivity;

import unnamed.DownloadGlobals;

// ── Custom Download Service ────────────────────────────────────────────────────
public class CustomDownloadService extends DownloadService {

    public CustomDownloadService() {
        // By the DownloadService constructor's order these are the notification id, update
        // interval, channel id, a string resource for the channel name, and 0 for no description
        // resource.
        super(-312553126,
                DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
                "download_channel",
                R.string.exo_download_description,
                0);
    }

    @Override
    public final DownloadManager getDownloadManager() {
        DownloadManager downloadManager;
        // The lock on DownloadGlobals.class is the one PlayerActivity takes, so the manager is set
        // up at most once.
        synchronized (DownloadGlobals.class) {
            DownloadGlobals.ensureDownloadManagerInitialized(this);
            downloadManager = DownloadGlobals.downloadManager;
        }
        return downloadManager;
    }

    @Override
    public final Scheduler getScheduler() {
        // The 1 is the job id; the scheduler uses it to restart the service once download
        // requirements are met again.
        return new PlatformScheduler(this, 1);
    }

    @Override
    public final Notification getForegroundNotification(List<Download> downloads, int notMetRequirements) {
        DownloadNotificationHelper helper;
        // The helper is created on first use and then cached in DownloadGlobals, so later
        // notification updates reuse it.
        synchronized (DownloadGlobals.class) {
            helper = DownloadGlobals.downloadNotificationHelper;
            if (helper == null) {
                helper = new DownloadNotificationHelper(this, "download_channel");
                DownloadGlobals.downloadNotificationHelper = helper;
            }
        }

        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("open_downloads", true);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and refreshes its
        // extras each time.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // No message text is passed; the helper builds progress text from the downloads list and
        // the unmet requirements.
        return helper.buildProgressNotification(
                this,
                R.drawable.ic_download,
                pendingIntent,
                null,
                downloads,
                notMetRequirements);
    }

    @Override
    public final void onCreate() {
        // This runs after super.onCreate, so the name, description and badge setting here apply to
        // the same channel id.
        super.onCreate();

        NotificationChannel channel =
                new NotificationChannel(
                        "download_channel",
                        "Downloads",
                        NotificationManager.IMPORTANCE_LOW
                );
        channel.setDescription("Download progress notifications");
        channel.setShowBadge(false);

        NotificationManager nm =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.createNotificationChannel(channel);
        }
    }
}

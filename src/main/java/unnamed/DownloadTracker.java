package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadCursor;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

/**
 * Tracks downloads by URI and reads the "c" value from download request data.
 */
public final class DownloadTracker {

    public final CopyOnWriteArraySet listeners;
    public final HashMap<Uri, Download> downloads;
    public final Context context;

    public DownloadTracker(Context context, DownloadManager downloadManager) {
        this.context = context;
        this.listeners = new CopyOnWriteArraySet<>();
        this.downloads = new HashMap<>();
        downloadManager.addListener(new TrackerListener(this));
        try {
            // Every stored download is put in the map keyed by URI, so a later entry with the same
            // URI replaces an earlier one.
            DownloadCursor cursor = downloadManager.getDownloadIndex().getDownloads();
            while (cursor.moveToNext()) {
                Download download = cursor.getDownload();
                this.downloads.put(download.request.uri, download);
                applyDownloadKey(download);
            }
            cursor.close();
        } catch (IOException e) {
            // A failed query leaves the map holding whatever was read before the error.
            Log.e("DownloadTracker", "Failed to query downloads", e);
        }
    }

    /**
     * Reads the "c" value from the request's JSON data and passes it,
     * with the request's URI and ID, to {@link DownloadGlobals}.
     */
    public static void applyDownloadKey(Download download) {
        byte[] data = download.request.data;
        if (data != null && data.length > 0) {
            try {
                // Decoded with the platform default charset.
                String json = new String(data);
                // Only data starting with '{' is parsed; anything else is skipped without an
                // error.
                if (json.startsWith("{")) {
                    JSONObject obj = new JSONObject(json);
                    // Without a "c" key nothing is passed to DownloadGlobals.
                    if (obj.has("c")) {
                        String cookie = obj.getString("c");
                        String id = download.request.id;
                        DownloadGlobals.storeSignCookie(download.request.uri, id, cookie);
                    }
                }
            } catch (Exception ignored) {
                // Data that is not valid JSON is ignored
            }
        }
    }

    /**
     * Returns the DownloadRequest for the given URI. A failed download is only
     * returned when it is a DASH/HLS stream that is at least 98% downloaded.
     */
    public DownloadRequest getDownloadRequest(Uri uri) {
        Download download = this.downloads.get(uri);
        if (download == null) {
            // An unknown URI gives null, the same as a failed download that does not qualify.
            return null;
        }
        int state = download.state;
        DownloadRequest request = download.request;

        if (state != Download.STATE_FAILED) {
            // Any state other than failed, including queued and in progress, returns the request
            // unchanged.
            return request;
        }
        String mimeType = request.mimeType;
        String uriString = uri.toString();
        // Matches substrings of the MIME type or the URI, and HLS counts as well. For example,
        // "application/dash+xml" or a path ending in ".m3u8" passes.
        boolean isManifest = (mimeType != null && (mimeType.contains("dash") || mimeType.contains("mpd") || mimeType.contains("m3u8") || mimeType.contains("hls")))
                ||
                (uriString.contains(".mpd") ||
                        uriString.contains(".m3u8"));

        if (isManifest) {
            float percentDownloaded = download.getPercentDownloaded();
            // getPercentDownloaded runs from 0 to 100. An unknown percentage is reported as -1, so
            // it fails this test.
            if (percentDownloaded >= 98.0f)
                return download.request;
        }
        return null;
    }
}

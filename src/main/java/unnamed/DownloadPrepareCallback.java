package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.offline.DownloadRequest;
import androidx.media3.exoplayer.offline.DownloadService;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import kim.nested.recyclerview.player.CustomDownloadService;

import org.json.JSONObject;

/**
 * Callback fired by DownloadHelper.prepare() for DASH/HLS streams.
 * On success, creates a DownloadRequest with metadata and sends it to DownloadService.
 */
public final class DownloadPrepareCallback implements DownloadHelper.Callback {

    public final DownloadSheet sheet;
    public final String title;
    public final Uri uri;
    public final int index;
    /** The application context, taken while the sheet is shown; the sheet may be gone when preparing ends. */
    public final Context context;

    public DownloadPrepareCallback(DownloadSheet sheet, String title, Uri uri, int index) {
        this.sheet = sheet;
        this.title = title;
        this.uri = uri;
        this.index = index;
        this.context = sheet.requireContext().getApplicationContext();
    }

    @Override
    public final void onPrepared(@NonNull DownloadHelper helper, boolean hasDownloadFormats) {
        // If building the JSON throws, the metadata falls back to the bare title, so whatever
        // reads the request data must accept either the JSON form or plain text.
        String metaData = title;
        try {
            JSONObject json = new JSONObject();
            json.put("t", title);
            String sig = sheet.stream.signCookie;
            if (sig != null) {
                json.put("c", sig);
            }
            metaData = json.toString();
        } catch (Exception ignored) {
        }

        // The request id exists only once the request is built, so the download info is saved
        // under the uri and that id right after, before the download is queued.
        DownloadRequest request = helper.getDownloadRequest(metaData.getBytes());
        DownloadGlobals.storeSignCookie(uri, request.id, sheet.stream.signCookie);

        DownloadGlobals.ensureInitialized(context);
        String cookie = sheet.stream.signCookie;
        // Header updates on the shared data source factory are made while holding the
        // DownloadGlobals class lock, so they cannot interleave with other code that locks the
        // same class.
        synchronized (DownloadGlobals.class) {
            // Only the cookie's length is logged, never its value
            Log.d("DownloadGlobal", "setDownloadCookie called, cookie=" +
                    (cookie != null ? "[" + cookie.length() + " chars]" : "null"));

            DownloadGlobals.ensureInitialized();
            // Headers are set on the shared factory before sendAddDownload, so the download's
            // requests go out with them. A null or empty cookie adds no Cookie header at all. The
            // next download replaces them; a segment in its manifest's folder keeps its own cookie
            // through DownloadGlobals' resolver.
            if (DownloadGlobals.httpDataSourceFactory != null) {
                Map<String, String> headers = new HashMap<>();
                headers.put("User-Agent", "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36");
                headers.put("Referer", "https://videodownloader.site/");
                headers.put("Origin", "https://videodownloader.site");
                if (cookie != null && !cookie.isEmpty()) {
                    headers.put("Cookie", cookie);
                    Log.d("DownloadGlobal", "Cookie header SET on base factory");
                } else {
                    Log.w("DownloadGlobal", "Cookie is null or empty!");
                }
                DownloadGlobals.httpDataSourceFactory.setDefaultRequestProperties(headers);
            }
        }

        DownloadService.sendAddDownload(DownloadGlobals.getInstance(context).context,
                CustomDownloadService.class,
                request, false);

        // The helper is released on both the success path and the error path, and only after its
        // request has been taken.
        helper.release();

        // The UI update runs on the main thread even once the sheet is closed: it uses up the free
        // download, and only toasts and dismisses while the sheet is still there.
        new Handler(Looper.getMainLooper()).post(new PrepareRunnable(this, index, (byte) 1));
    }

    @Override
    public final void onPrepareError(@NonNull DownloadHelper helper, @NonNull IOException e) {
        helper.release();
        Log.e("DownloadSheet", "DASH/HLS prepare error: " + e.getMessage(), e);
        if (sheet.getActivity() != null) {
            sheet.getActivity().runOnUiThread(new ErrorRunnable(this, (byte) 19));
        }
    }
}

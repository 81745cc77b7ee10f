/*
 * Handles clicks on a download row, and the action byte given at construction picks what happens.
 * Action 0 opens PlayerActivity for a playable download. Actions 1 and 2 hand the download to the
 * holder's DownloadActionListener. Any other action switches the download between stopped and
 * running by sending commands to CustomDownloadService. Each branch reads the listener from the
 * adapter at click time and does nothing if it is null, and the listener's fragment supplies the
 * context for toasts, intents and service commands.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadRequest;
import androidx.media3.exoplayer.offline.DownloadService;

import kim.nested.recyclerview.player.CustomDownloadService;
import kim.nested.recyclerview.player.PlayerActivity;

import org.json.JSONObject;

public final class DownloadClickListener implements View.OnClickListener {

    /**
     * Chooses the click behaviour: 0, 1, 2, or any other value for the stop/resume switch.
     */
    public final byte action;
    public final DownloadAdapter holder;
    public final Download download;

    public DownloadClickListener(DownloadAdapter holder, Download download, byte action) {
        this.action = action;
        this.holder = holder;
        this.download = download;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                DownloadActionListener listener = this.holder.listener;
                if (listener != null) {
                    Fragment f = listener.fragment;
                    Download download = this.download;
                    // Playability flag: it stays 1 only for completed downloads and for failed
                    // manifest downloads that reached 98 percent.
                    byte b = 1;
                    if (download.state != Download.STATE_COMPLETED) {
                        if (download.state == Download.STATE_FAILED) {
                            // A failed manifest download that is nearly complete is still playable
                            DownloadRequest req = download.request;
                            String mime = req.mimeType;
                            String urlStr = req.uri.toString();
                            boolean isManifest = false;
                            if (mime != null) {
                                // These are case-sensitive substring checks, so any MIME type
                                // containing one of these fragments counts as a manifest.
                                if (mime.contains("dash") || mime.contains("mpd") || mime.contains("m3u8") || mime.contains("hls")) {
                                    isManifest = true;
                                }
                            }
                            if (!isManifest && !urlStr.contains(".mpd") && !urlStr.contains(".m3u8")) {
                                b = 0;
                            }
                            // Example: a failed download with MIME application/dash+xml at 98.5
                            // percent stays playable, while the same download at 97.9 percent, or
                            // a failed MP4 at any percentage, gets the toast.
                            if (b == 0 || !(download.getPercentDownloaded() >= 98.0f)) {
                                b = 0;
                            }
                        } else {
                            // Queued, downloading, stopped and other unfinished states are treated
                            // as not playable.
                            b = 0;
                        }
                    }
                    if (b == 0) {
                        Toast.makeText(f.getContext(), "Download not ready", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The player receives the request URI, a display title and the MIME type,
                    // which may be null.
                    Intent intent = new Intent(f.getContext(), PlayerActivity.class);

                    intent.putExtra("extra_uri", download.request.uri.toString());

                    // The default title is kept when the request has no data. JSON data with key
                    // "t" supplies the title. Any other data, including JSON without "t" or JSON
                    // that fails to parse, becomes the title as is, decoded with the platform
                    // default charset.
                    String videoTitle = "Offline Video";
                    if (download.request.data != null) {
                        String json = new String(download.request.data);
                        try {
                            if (json.startsWith("{")) {
                                JSONObject o = new JSONObject(json);
                                if (o.has("t")) {
                                    videoTitle = o.getString("t");
                                } else {
                                    videoTitle = json;
                                }
                            } else {
                                videoTitle = json;
                            }
                        } catch (Exception e) {
                            // fallback
                            videoTitle = json;
                        }
                    }

                    intent.putExtra("extra_title", videoTitle);
                    intent.putExtra("extra_mime_type", download.request.mimeType);
                    f.startActivity(intent);
                }
                return;
            // Actions 1 and 2 behave the same: the listener decides what to do with the download.
            case 1:
                DownloadActionListener listener2 = this.holder.listener;
                if (listener2 != null) {
                    listener2.onDownloadAction(this.download);
                }
                return;
            case 2:
                DownloadActionListener listener3 = this.holder.listener;
                if (listener3 != null) {
                    listener3.onDownloadAction(this.download);
                }
                return;
            default:
                // A download that is completed, removing or restarting is left untouched by this
                // branch.
                DownloadActionListener listener4 = this.holder.listener;
                if (listener4 != null) {
                    Fragment f2 = listener4.fragment;
                    Download download2 = this.download;

                    if (download2.state == Download.STATE_DOWNLOADING || download2.state == Download.STATE_QUEUED) {
                        // Stop reason 1 is not STOP_REASON_NONE, so the service stops the download
                        // rather than removing it.
                        DownloadService.sendSetStopReason(f2.requireContext(), CustomDownloadService.class, download2.request.id, 1, false);
                    } else if (download2.state == Download.STATE_STOPPED || download2.state == Download.STATE_FAILED) {
                        // RESUME logic
                        byte[] data = download2.request.data;
                        // When the request data is JSON holding key "c", its value is stored
                        // against the request URI and id before resuming. Parse errors are
                        // swallowed, so the resume still goes ahead.
                        if (data != null && data.length > 0) {
                            try {
                                String json = new String(data);
                                if (json.startsWith("{")) {
                                    JSONObject o = new JSONObject(json);
                                    if (o.has("c")) {
                                        String signCookie = o.getString("c");
                                        DownloadRequest request = download2.request;
                                        DownloadGlobals.storeSignCookie(request.uri, request.id, signCookie);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }

                        if (download2.state == Download.STATE_FAILED) {
                            // Failed download: clear the stop reason and add the request again
                            DownloadService.sendSetStopReason(f2.requireContext(), CustomDownloadService.class, download2.request.id, Download.STOP_REASON_NONE, false);
                            DownloadService.sendAddDownload(f2.requireContext(), CustomDownloadService.class, download2.request, false);
                        } else {
                            // A stopped download only needs its stop reason cleared for the
                            // service to start it again.
                            DownloadService.sendSetStopReason(f2.requireContext(), CustomDownloadService.class, download2.request.id, Download.STOP_REASON_NONE, false);
                        }
                    }
                    return;
                }
                return;
        }
    }
}

/*
 * Binds a list of media3 Download records to RecyclerView rows that show a title, byte progress,
 * transfer speed and buttons that depend on the download's state. updateDownloads is the entry
 * point for fresh data: it updates per-download speed samples kept in three maps keyed by request
 * id, swaps in the list and redraws every row. onBindViewHolder reads the same speeds map when it
 * builds each row's text, so a speed appears only once two spaced samples of a downloading item
 * exist. Button taps go to listener objects created on each bind, each given this adapter and that
 * row's Download.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.exoplayer.offline.Download;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import kim.funtime.app.R;

import org.json.JSONObject;

public final class DownloadAdapter extends RecyclerView.Adapter<DownloadViewHolder> {

    public ArrayList<Download> downloads = new ArrayList<>();
    public DownloadActionListener listener;
    /**
     * These three maps hold, per downloading request id, the last sampled byte count, the time of
     * that sample in ms, and a smoothed bytes-per-second figure.
     */
    public final HashMap<String, Long> lastBytes = new HashMap<>();
    public final HashMap<String, Long> lastTimes = new HashMap<>();
    public final HashMap<String, Long> speeds = new HashMap<>();

    /**
     * Values under 1024 print as plain bytes; otherwise the value is scaled by the largest power
     * of 1024 that fits, e.g. 1536 gives z = 1 and "1.5 KB".
     */
    public static String formatBytes(long bytes) {
        if (bytes < 1024)
            return bytes + " B";
        // z is 1 for KB, 2 for MB and so on, which is why the unit letter is read at index z - 1.
        int z = (int) (Math.log(bytes) / Math.log(1024.0));
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(1024.0, z), "" + "KMGTPE".charAt(z - 1));
    }

    public void updateDownloads(List<Download> newDownloads) {
        long now = System.currentTimeMillis();
        HashSet<String> currentIds = new HashSet<>();
        // The cast means callers must pass an ArrayList, and the adapter keeps that same list
        // object as its data.
        ArrayList<Download> list = (ArrayList<Download>) newDownloads;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Download d = list.get(i);
            String id = d.request.id;
            currentIds.add(id);
            if (d.state == Download.STATE_DOWNLOADING) {
                long currentBytes = d.getBytesDownloaded();

                Long lastB = lastBytes.get(id);
                Long lastT = lastTimes.get(id);

                // The baseline restarts without computing a speed when there is no earlier sample,
                // when the last one is over 3 s old, or when the byte count went backwards; any
                // older speed stays in the map.
                if (lastB == null || lastT == null || now - lastT > 3000L || currentBytes < lastB) {
                    lastBytes.put(id, currentBytes);
                    lastTimes.put(id, now);
                } else if (now - lastT >= 500L) {
                    // E.g. 1,500,000 bytes now against 1,000,000 bytes 1000 ms ago gives 500,000
                    // B/s.
                    long currentSpeed = (currentBytes - lastB) * 1000L / (now - lastT);
                    Long prevSpeedObj = speeds.get(id);
                    long finalSpeed = currentSpeed;
                    if (prevSpeedObj != null && prevSpeedObj > 0) {
                        // Smoothing keeps 70% of the old speed, e.g. an earlier 400,000 with a new
                        // 500,000 gives 280,000 + 150,000 = 430,000 B/s.
                        finalSpeed = (long) (prevSpeedObj * 0.7f + currentSpeed * 0.3f);
                    }
                    speeds.put(id, finalSpeed);
                    lastBytes.put(id, currentBytes);
                    lastTimes.put(id, now);
                }
            } else {
                // Any state other than downloading clears the id's samples, so a resumed download
                // starts a fresh baseline.
                speeds.remove(id);
                lastBytes.remove(id);
                lastTimes.remove(id);
            }
        }
        // Clean up map memory
        lastBytes.keySet().retainAll(currentIds);
        lastTimes.keySet().retainAll(currentIds);
        speeds.keySet().retainAll(currentIds);

        this.downloads = list;
        // Every row is rebound, which is how the newly computed speeds reach the displayed text.
        notifyDataSetChanged();
    }

    @Override
    public DownloadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DownloadViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_download, parent, false));
    }

    @Override
    public void onBindViewHolder(DownloadViewHolder h, int position) {
        Download d = downloads.get(position);

        // Decode the title
        String title = "Unknown Download";
        // The request's data bytes carry the title, either as a JSON object with a "t" key or as
        // plain text; missing or empty data keeps the default title.
        byte[] data = d.request.data;
        if (data != null && data.length > 0) {
            // Decoded with the platform default charset; any JSON error falls back to the raw
            // text.
            String rawData = new String(data);
            try {
                // Try to parse as JSON first
                if (rawData.startsWith("{")) {
                    JSONObject json = new JSONObject(rawData);
                    if (json.has("t")) {
                        title = json.getString("t");
                    } else {
                        title = rawData;
                    }
                } else {
                    title = rawData;
                }
            } catch (Exception e) {
                title = rawData;
            }
        }
        h.titleText.setText(title);

        // Calculate exact progress
        int p = (int) d.getPercentDownloaded();
        long down = d.getBytesDownloaded();
        long total = d.contentLength;

        // Show downloaded / total + percentage + Speed
        StringBuilder progressTxt = new StringBuilder(formatBytes(down));
        // The total is shown only when the content length is positive, i.e. known.
        if (total > 0) {
            progressTxt.append(" / ").append(formatBytes(total));
        }
        progressTxt.append(" • ").append(p).append("%");

        // Add Speed info for active downloads
        if (d.state == Download.STATE_DOWNLOADING) {
            Long speed = speeds.get(d.request.id);
            if (speed != null && speed > 0) {
                progressTxt.append(" • ");
                // Speed thresholds work in units of 1024, e.g. 1,500,000 B/s shows as "1.4 MB/s".
                if (speed < 1024) {
                    progressTxt.append(speed).append(" B/s");
                } else if (speed < 1024 * 1024) {
                    progressTxt.append(String.format(Locale.US, "%.1f KB/s", speed / 1024.0));
                } else {
                    progressTxt.append(String.format(Locale.US, "%.1f MB/s", speed / (1024.0 * 1024.0)));
                }
            }
        }

        h.metaText.setText(progressTxt.toString());
        h.progressBar.setProgress(p);

        // Reset View Visibilities
        h.playButton.setVisibility(View.GONE);
        // Holders are recycled, so these defaults must be restored first; otherwise a row once
        // bound to a completed item would keep its play and delete buttons and hidden controls.
        h.deleteButton.setVisibility(View.GONE);
        h.controlsLayout.setVisibility(View.VISIBLE);
        h.actionButton.setVisibility(View.VISIBLE);
        h.actionButton.setTextColor(0xFFFFFFFF);
        h.progressBar.setVisibility(View.VISIBLE);
        h.metaText.setVisibility(View.VISIBLE);

        // States not listed here keep the defaults set above.
        switch (d.state) {
            case Download.STATE_DOWNLOADING:
                h.actionButton.setText("PAUSE");
                h.actionButton.setTextColor(0xFFFFC107); // Amber
                break;
            case Download.STATE_COMPLETED:
                h.playButton.setVisibility(View.VISIBLE);
                h.deleteButton.setVisibility(View.VISIBLE);
                h.controlsLayout.setVisibility(View.GONE);
                h.progressBar.setVisibility(View.GONE);
                // A finished download shows only its size and "Completed", replacing the progress
                // text built earlier.
                h.metaText.setText(formatBytes(down) + " • Completed");
                break;
            case Download.STATE_QUEUED:
                h.actionButton.setText("PAUSE");
                h.metaText.setText("Queued");
                break;
            case Download.STATE_STOPPED:
                h.actionButton.setText("RESUME");
                h.actionButton.setTextColor(0xFF4CAF50); // Green
                h.metaText.setText("Paused • " + p + "%");
                break;
            case Download.STATE_FAILED:
                // Check if content type is playable (DASH/HLS)
                String mimeType = d.request.mimeType;
                String uriStr = d.request.uri.toString();

                // Playability is judged by substrings of the MIME type or the URI that indicate
                // DASH or HLS.
                boolean isPlayableContent = (mimeType != null && (mimeType.contains("dash") || mimeType.contains("mpd")
                        || mimeType.contains("m3u8") || mimeType.contains("hls")))
                        || uriStr.contains(".mpd") || uriStr.contains(".m3u8");

                // Show play button if it's playable and has 98%+ download
                if (isPlayableContent && d.getPercentDownloaded() >= 98.0f) {
                    // E.g. a failed HLS download at 98.5% is treated as playable, while one at 97%
                    // offers a retry.
                    h.playButton.setVisibility(View.VISIBLE);
                    h.deleteButton.setVisibility(View.VISIBLE);
                    h.controlsLayout.setVisibility(View.GONE);
                    h.progressBar.setVisibility(View.GONE);
                    h.metaText.setText(formatBytes(down) + " • Playable (" + (int) d.getPercentDownloaded() + "%)");
                } else {
                    // Not enough data or not playable
                    h.actionButton.setText("RETRY");
                    h.actionButton.setTextColor(0xFFFF5555); // Red
                    h.metaText.setText("Failed • " + (int) d.getPercentDownloaded() + "%");
                }
                break;
        }

        // Click Listeners
        h.playButton.setOnClickListener(new DownloadClickListener(this, d, (byte) 0));
        h.cancelButton.setOnClickListener(new DownloadClickListener(this, d, (byte) 1));
        h.deleteButton.setOnClickListener(new DownloadClickListener(this, d, (byte) 2));
        h.itemView.setOnLongClickListener(new DownloadLongClickListener(this, d));
        h.actionButton.setOnClickListener(new DownloadClickListener(this, d, (byte) 3));
    }

    @Override
    public int getItemCount() {
        return downloads.size();
    }

}

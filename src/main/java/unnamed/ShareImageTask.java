/*
 * Runs on a background thread and writes each attachment to a fixed file name under cache/shared,
 * so a new share overwrites the previous share's files. A failed write is logged and that
 * attachment stays null. ShareRunnable then receives whichever files were written, on the
 * fragment's handler.
 */
package unnamed;

import android.content.Context;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import kim.nested.recyclerview.AppConfig;
import kim.nested.recyclerview.Fragments.DetailFragment;

/**
 * Disk-thread part of a share: writes the poster (if any) as a JPEG and, in the APK modes, a copy
 * of the installed APK into the cache folder that the FileProvider exposes, then shares on the UI
 * thread through ShareRunnable.
 */
public final class ShareImageTask implements Runnable {
    public final DetailFragment fragment;
    public final Bitmap bitmap;
    public final String appName;
    public final String text;
    public final String title;
    public final IntentSender sender;

    public ShareImageTask(DetailFragment fragment, Bitmap bitmap, String appName, String text, String title, IntentSender sender) {
        this.fragment = fragment;
        this.bitmap = bitmap;
        this.appName = appName;
        this.text = text;
        this.title = title;
        this.sender = sender;
    }

    @Override
    public final void run() {
        Context context = fragment.getContext();
        // A detached fragment has no context, so nothing is written or shared.
        if (context == null) return;
        File dir = new File(context.getCacheDir(), "shared");
        // mkdirs returns false when the folder already exists; the result is not needed.
        dir.mkdirs();

        File posterFile = null;
        if (bitmap != null) {
            File file = new File(dir, "poster.jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                // Set only if writing did not throw.
                posterFile = file;
            } catch (Exception e) {
                Log.e("DetailFragment", "Failed to write poster: " + e.getMessage());
            }
        }

        File apkFile = null;
        ShareMode mode = AppConfig.SHARE_MODE;
        if (mode == ShareMode.APK_WITH_TEXT || mode == ShareMode.ALL) {
            // Only the ASCII letters and digits of appName are kept: "My App!" becomes MyApp.apk.
            File file = new File(dir, appName.replaceAll("[^A-Za-z0-9]", "") + ".apk");
            // sourceDir is the path of the installed APK, which is copied in 8 KiB chunks.
            try (InputStream in = new FileInputStream(context.getApplicationInfo().sourceDir);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at the end of the stream, which ends the loop.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                apkFile = file;
            } catch (Exception e) {
                Log.e("DetailFragment", "Failed to copy APK: " + e.getMessage());
            }
        }

        // Posted to the fragment's handler so the share intent is built on the UI thread.
        fragment.handler.post(new ShareRunnable(fragment, text, title, posterFile, apkFile, appName, sender));
    }
}

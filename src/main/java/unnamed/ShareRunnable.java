/*
 * Builds and launches a share chooser from a DetailFragment for a title's text, optionally
 * attaching a poster image and an APK file. AppConfig.SHARE_MODE decides which files are attached,
 * and each file is exposed as a content URI through the app's FileProvider. The intent's action,
 * MIME type and ClipData depend on how many attachments pass the checks. Any exception falls back
 * to a plain-text chooser with the same text and subject.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;

import kim.nested.recyclerview.AppConfig;
import kim.nested.recyclerview.Fragments.DetailFragment;

public final class ShareRunnable implements Runnable {
    public final DetailFragment fragment;
    public final String text;
    public final String title;
    public final File posterFile;
    public final File apkFile;
    public final String siteName;
    public final IntentSender chooserSender;

    public ShareRunnable(DetailFragment fragment, String text, String title,
                  File posterFile, File apkFile, String siteName,
                  IntentSender chooserSender) {
        this.fragment = fragment;
        this.text = text; this.title = title;
        this.posterFile = posterFile; this.apkFile = apkFile;
        this.siteName = siteName; this.chooserSender = chooserSender;
    }

    @Override public final void run() {
        try {
            DetailFragment df = fragment;
            // A null context means the fragment has no host, so FileProvider and startActivity
            // cannot be used; the share is dropped without notice.
            if (df.getContext() == null) return;

            Intent shareIntent = new Intent();
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, title + " - Watch on " + siteName);
            // The read-grant flag lets the receiving app open the content URIs carried in
            // ClipData.
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            ArrayList<Uri> attachments = new ArrayList<>();

            // Add poster image if needed
            ShareMode mode = AppConfig.SHARE_MODE;
            boolean includePhoto = (mode == ShareMode.PHOTO_WITH_TEXT || mode == ShareMode.ALL);
            // A missing or zero-length file is left out without error, even when the mode asks for
            // it.
            if (includePhoto && posterFile != null && posterFile.exists() && posterFile.length() > 0) {
                Uri posterUri = FileProvider.getUriForFile(df.getContext(),
                        df.getContext().getPackageName() + ".fileprovider", posterFile);
                attachments.add(posterUri);
                Log.d("DetailFragment", "Adding poster to share: " + posterUri);
            }

            // Add APK if needed
            boolean includeApk = (mode == ShareMode.APK_WITH_TEXT || mode == ShareMode.ALL);
            if (includeApk && apkFile != null && apkFile.exists() && apkFile.length() > 0) {
                Uri apkUri = FileProvider.getUriForFile(df.getContext(),
                        df.getContext().getPackageName() + ".fileprovider", apkFile);
                attachments.add(apkUri);
                Log.d("DetailFragment", "Adding APK to share: " + apkUri);
            }

            if (attachments.isEmpty()) {
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
            } else if (attachments.size() == 1) {
                Uri single = attachments.get(0);
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, single);
                // Putting the URI in ClipData as well as in EXTRA_STREAM lets the read-grant flag
                // apply to it.
                shareIntent.setClipData(ClipData.newRawUri("", single));
                if (includePhoto && !includeApk) shareIntent.setType("image/jpeg");
                else if (includeApk && !includePhoto) shareIntent.setType("application/vnd.android.package-archive");
                else shareIntent.setType("*/*");
            } else {
                shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, attachments);
                // ClipData starts from the first URI and gains one item for each further URI, so
                // every attachment gets the read grant.
                ClipData clipData = ClipData.newRawUri("", attachments.get(0));
                for (int ci = 1; ci < attachments.size(); ci++)
                    clipData.addItem(new ClipData.Item(attachments.get(ci)));
                shareIntent.setClipData(clipData);
                shareIntent.setType("*/*");
            }

            Intent chooser;
            // When a sender is given, the three-argument createChooser is used so that the sender
            // is notified of the chosen target.
            if (chooserSender != null) {
                String label = df.isSeries ? "Series" : "Movie";
                chooser = Intent.createChooser(shareIntent, "Share " + label, chooserSender);
            } else {
                String label = df.isSeries ? "Series" : "Movie";
                chooser = Intent.createChooser(shareIntent, "Share " + label);
            }
            df.startActivity(chooser);

        } catch (Exception e) {
            Log.e("DetailFragment", "Share error: " + e.getMessage());
            e.printStackTrace();

            // The fallback sends text only, so a failing attachment cannot block sharing. Its
            // startActivity is outside the try, so a failure here propagates to the caller.
            Context ctx = fragment.getContext();
            if (ctx != null) {
                Intent fallback = new Intent();
                fallback.setAction(Intent.ACTION_SEND);
                fallback.putExtra(Intent.EXTRA_TEXT, text);
                fallback.putExtra(Intent.EXTRA_SUBJECT, title + " - Watch on " + siteName);
                fallback.setType("text/plain");
                String label = fragment.isSeries ? "Series" : "Movie";
                Intent c;
                if (chooserSender != null)
                    c = Intent.createChooser(fallback, "Share " + label, chooserSender);
                else
                    c = Intent.createChooser(fallback, "Share " + label);
                fragment.startActivity(c);
            }
        }
    }
}

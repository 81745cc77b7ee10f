/*
 * Handles the three outcomes of DownloadGatekeeper for the detail page's download button.
 * onDownloadAllowed packs the title's id, title, poster and series flag into a DownloadSheet.
 * onShareRequired shows an unlock dialog whose confirm action builds a PendingIntent for
 * ShareResultReceiver and calls the fragment's shareDetails with its IntentSender. onAdFailed
 * shows the error as a toast.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import kim.nested.recyclerview.Fragments.DetailFragment;
import kim.nested.recyclerview.Fragments.ShareResultReceiver;
import kim.nested.recyclerview.Utils.DialogUtils;
import kim.nested.recyclerview.ads.DownloadGatekeeper;

/**
 * Result of the download gate for the detail page's download button: opens the download options
 * sheet, asks the user to share the app first, or reports a failed ad. The button, disabled on
 * tap, is enabled again in every case.
 */
public final class DownloadRequestCallback implements DownloadGatekeeper.Callback {
    public final DetailFragment fragment;
    public final View button;

    public DownloadRequestCallback(DetailFragment fragment, View button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public final void onDownloadAllowed() {
        // The button is enabled before the fragment check, so it is restored even when the sheet
        // cannot open.
        button.setEnabled(true);
        DetailFragment f = this.fragment;
        // A fragment that is not added cannot show a child sheet, so nothing is shown.
        if (!f.isAdded()) return;
        Bundle args = new Bundle();
        args.putString("id", f.movieId);
        // Falls back to an empty title when the title view or its text is missing.
        args.putString("title", f.titleText != null && f.titleText.getText() != null ? f.titleText.getText().toString() : "");
        args.putString("poster", f.posterUrl);
        args.putBoolean("isTv", f.isSeries);
        DownloadSheet sheet = new DownloadSheet();
        sheet.setArguments(args);
        // The child fragment manager ties the sheet to this fragment rather than to the activity.
        sheet.show(f.getChildFragmentManager(), "DownloadSheet");
    }

    @Override
    public final void onShareRequired() {
        DetailFragment f = this.fragment;
        Context context = f.getContext();
        // Without a context no dialog can be shown, so only the button is restored.
        if (context == null) {
            button.setEnabled(true);
            return;
        }
        // The dialog is stored in activeDialog so the confirm action can dismiss it. The second
        // action restores the button when the user declines.
        f.activeDialog = DialogUtils.showUnlockDownloadsDialog(context, () -> {
            // The chooser reports the picked target to ShareResultReceiver, which unlocks downloads.
            Intent intent = new Intent(context, ShareResultReceiver.class);
            // FLAG_MUTABLE lets the system fill in the chosen target when the chooser fires the
            // intent. With request code 0 and FLAG_UPDATE_CURRENT, the same PendingIntent is
            // reused each time.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            if (f.activeDialog != null) f.activeDialog.dismiss();
            button.setEnabled(true);
            f.shareDetails(pendingIntent.getIntentSender());
        }, () -> button.setEnabled(true));
    }

    @Override
    public final void onAdFailed(String error) {
        button.setEnabled(true);
        // The toast needs a context, so after detachment the error is dropped, though the button
        // is still re-enabled.
        if (fragment.getContext() != null) {
            Toast.makeText(fragment.getContext(), error, Toast.LENGTH_SHORT).show();
        }
    }
}

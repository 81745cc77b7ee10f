package kim.nested.recyclerview.Fragments;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import kim.nested.recyclerview.ads.DownloadGatekeeper;

/**
 * BroadcastReceiver that receives the result when user shares via the
 * ChooserActivity.
 * Called when user selects a share target from the Intent.createChooser()
 * dialog.
 */
public class ShareResultReceiver extends BroadcastReceiver {
    /**
     * Receives the chooser's report of which share target the user picked.
     */
    private static final String TAG = "ShareResultReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            Log.e(TAG, "Received null intent");
            return;
        }

        // Extract the component name that was selected by the user
        ComponentName component = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);

        if (component != null) {
            Log.d(TAG, "User selected share target: " + component.getPackageName() + "/" + component.getClassName());

            // User selected a target - unlock download access
            DownloadGatekeeper.getInstance().markAsUnlocked();
        } else {
            // A dismissed chooser leaves the lock as it was.
            Log.d(TAG, "No component selected (user may have dismissed chooser)");
        }
    }
}

/*
 * Logs every playback error, then, unless the activity is finishing, chooses between the codec
 * dialog and a plain toast by the error's code.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import kim.nested.recyclerview.Utils.DialogUtils;
import kim.nested.recyclerview.player.PlayerActivity;

/**
 * Reports playback errors of the offline player: a decoder problem opens the codec dialog,
 * anything else a toast.
 */
public final class PlayerListener implements Player.Listener {
    public final PlayerActivity activity;

    public PlayerListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        Log.e("PlayerActivity", "Playback error: " + error.getMessage(), error);
        // Nothing is shown once the activity is finishing; the error has still been logged above.
        if (activity.isFinishing()) return;
        // Media3's decoder error codes form one consecutive block from DECODER_INIT_FAILED to
        // DECODING_FORMAT_UNSUPPORTED, so one range test covers all of them.
        if (error.errorCode >= PlaybackException.ERROR_CODE_DECODER_INIT_FAILED
                && error.errorCode <= PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED) {
            DialogUtils.showCodecNotSupportedDialog(activity);
        } else {
            Toast.makeText(activity, "Playback failed", Toast.LENGTH_SHORT).show();
        }
    }
}

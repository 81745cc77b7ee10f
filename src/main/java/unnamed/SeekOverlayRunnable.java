/*
 * Drives the seek overlays of CustomPlayerView through one Runnable whose type byte picks the
 * step. Type 1 applies the accumulated seek offset to the player. Type 0 fades out the gesture
 * indicator and both seek overlays, and each overlay fade ends by running type 2 or 3. Those two
 * types hide their overlay, zero the accumulated offset and clear its label.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.media3.exoplayer.ExoPlayer;

import kim.funtime.app.R;
import kim.nested.recyclerview.player.ui.CustomPlayerView;

public final class SeekOverlayRunnable implements Runnable {
    /**
     * 0 fades out, 1 commits the seek, 2 resets the forward overlay, and any other value resets
     * the backward overlay.
     */
    public final byte type;
    public final CustomPlayerView target;

    public SeekOverlayRunnable(CustomPlayerView customPlayerView, byte type) {
        this.type = type;
        this.target = customPlayerView;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                CustomPlayerView customPlayerView = this.target;
                View gestureView = customPlayerView.gestureIndicator;
                if (gestureView != null) {
                    // A 300 ms fade; the indicator only reaches zero alpha, while the overlays are
                    // also hidden by their end actions.
                    gestureView.animate().alpha(0.0f).setDuration(300L).start();
                }
                View forwardOverlay = customPlayerView.seekForwardOverlay;
                if (forwardOverlay != null) {
                    // The end action runs only after the fade completes, so the forward overlay is
                    // set to GONE once it is fully transparent.
                    forwardOverlay.animate().alpha(0.0f).setDuration(300L).withEndAction(new SeekOverlayRunnable(customPlayerView, (byte) 2)).start();
                }
                View backwardOverlay = customPlayerView.seekBackwardOverlay;
                if (backwardOverlay != null) {
                    backwardOverlay.animate().alpha(0.0f).setDuration(300L).withEndAction(new SeekOverlayRunnable(customPlayerView, (byte) 3)).start();
                    return;
                }
                return;
            }
            case 1: {
                CustomPlayerView customPlayerView = this.target;
                ExoPlayer exoPlayer = (ExoPlayer) customPlayerView.playerView.getPlayer();
                // There is nothing to apply when no player is attached or no offset has built up.
                if (exoPlayer != null && customPlayerView.accumulatedSeekMs != 0) {
                    // Example: at 5000 ms with -10000 accumulated, the target is -5000 and is
                    // clamped to 0; at 95000 ms with +10000 and a 100000 ms duration, it is
                    // clamped to 100000.
                    long currentPosition = exoPlayer.getCurrentPosition() + customPlayerView.accumulatedSeekMs;
                    if (currentPosition < 0) {
                        currentPosition = 0;
                    }
                    // Media3 reports an unknown duration as a negative value, so the upper clamp
                    // applies only once a duration is known.
                    if (exoPlayer.getDuration() >= 0 && currentPosition > exoPlayer.getDuration()) {
                        currentPosition = exoPlayer.getDuration();
                    }
                    exoPlayer.seekTo(currentPosition);
                    // The offset is zeroed once it has been applied, so the same amount is never
                    // sought twice.
                    customPlayerView.accumulatedSeekMs = 0L;
                    customPlayerView.seekResetTask.run();
                    return;
                }
                return;
            }
            case 2: {
                CustomPlayerView customPlayerView = this.target;
                // 8 is View.GONE. This branch is scheduled only after type 0 has found the forward
                // overlay to be non-null.
                customPlayerView.seekForwardOverlay.setVisibility(8);
                customPlayerView.accumulatedSeekMs = 0L;
                TextView textView = (TextView) customPlayerView.seekForwardOverlay.findViewById(R.id.text_seek_forward);
                if (textView != null) {
                    textView.setText("");
                    return;
                }
                return;
            }
            default: {
                CustomPlayerView customPlayerView = this.target;
                // Mirrors type 2 for the backward overlay; every type byte above 2 lands here.
                customPlayerView.seekBackwardOverlay.setVisibility(8);
                customPlayerView.accumulatedSeekMs = 0L;
                TextView textView = (TextView) customPlayerView.seekBackwardOverlay.findViewById(R.id.text_seek_backward);
                if (textView != null) {
                    textView.setText("");
                    return;
                }
                return;
            }
        }
    }
}

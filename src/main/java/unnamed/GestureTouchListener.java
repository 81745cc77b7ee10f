/*
 * Forwards each touch on the custom player view to its scale detector and gesture detector, then
 * handles the finger lifting. On lift or cancel it ends an active speed boost by restoring
 * view.playbackSpeed. It then schedules seekResetTask half a second later whenever seeking or the
 * boost had shown an indicator.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import androidx.media3.common.Player;

import kim.nested.recyclerview.player.ui.CustomPlayerView;

/**
 * Feeds the player's touches to its pinch and gesture detectors. When the finger lifts, a 2x
 * long-press ends (the earlier speed comes back) and the gesture indicator fades out.
 */
public final class GestureTouchListener implements View.OnTouchListener {
    public final byte kind;
    public final CustomPlayerView view;

    public GestureTouchListener(CustomPlayerView view, byte kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        CustomPlayerView view = this.view;
        // Before the detectors exist the touch is not consumed, so the view handles it normally.
        if (view.gestureListener == null || view.gestureDetector == null) {
            return false;
        }
        view.gestureListener.scaleDetector.onTouchEvent(event);
        view.gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            boolean indicatorShown = view.gestureListener.seeking;
            if (view.speedBoostActive) {
                view.speedBoostActive = false;
                Player player = view.playerView.getPlayer();
                if (player != null) {
                    player.setPlaybackSpeed(view.playbackSpeed);
                }
                if (view.gestureIcon != null) {
                    view.gestureIcon.setVisibility(View.VISIBLE);
                }
                // The boost forces the reset even when no seek was in progress.
                indicatorShown = true;
            }
            if (indicatorShown) {
                // Removing first keeps a single pending reset, so repeated lifts push the 500 ms
                // delay back instead of stacking tasks.
                view.removeCallbacks(view.seekResetTask);
                view.postDelayed(view.seekResetTask, 500L);
            }
        }
        return true;
    }
}

/*
 * Turns a finished pinch into a resize-mode change for the player view. onScaleBegin resets the
 * running scale and refuses the gesture while the player is locked. onScale multiplies in each
 * step's factor, and onScaleEnd compares the product with a dead band around 1.
 */
package unnamed;

import android.view.ScaleGestureDetector;

import androidx.media3.ui.AspectRatioFrameLayout;

/**
 * Pinch on the player: spreading zooms the video to fill the screen, pinching fits it again.
 */
public final class PlayerScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final PlayerGestureListener gestureListener;
    /**
     * Product of all scale factors since the gesture began; steps of 1.05, 1.05 and 1.02 give
     * about 1.12, which counts as a spread.
     */
    public float scale = 1f;

    public PlayerScaleListener(PlayerGestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        scale = 1f;
        // Returning false while locked makes the detector drop the gesture, so onScale and
        // onScaleEnd do not run and the mode stays.
        return !gestureListener.playerView.locked;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        scale *= detector.getScaleFactor();
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        if (gestureListener.playerView.playerView == null) return;
        // Between 0.9 and 1.1 the mode is left as it is, so small accidental pinches change
        // nothing.
        if (scale > 1.1f) {
            gestureListener.playerView.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        } else if (scale < 0.9f) {
            gestureListener.playerView.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        }
    }
}

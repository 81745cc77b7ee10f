/*
 * Watches the controller visibility of a CustomPlayerView and hides the controller again at once
 * whenever it appears while the view's locked flag is set.
 */
package unnamed;

import androidx.media3.ui.PlayerView;

import kim.nested.recyclerview.player.ui.CustomPlayerView;

/**
 * Keeps the controller hidden while the player is locked; only the large unlock button shows.
 */
public final class ControllerVisibilityListener implements PlayerView.ControllerVisibilityListener {
    public final CustomPlayerView view;

    public ControllerVisibilityListener(CustomPlayerView view) {
        this.view = view;
    }

    @Override
    public final void onVisibilityChanged(int visibility) {
        // Other visibility values, or an unlocked view, leave the controller alone.
        if (view.locked && visibility == android.view.View.VISIBLE) {
            view.playerView.hideController();
        }
    }
}

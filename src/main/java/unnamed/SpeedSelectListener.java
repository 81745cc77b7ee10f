/*
 * Maps a dialog index to an entry of values, applies that speed to the view's ExoPlayer and also
 * stores it on the view; labels and kind are not read.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;

import kim.nested.recyclerview.player.ui.CustomPlayerView;

/**
 * Applies the playback speed picked in the player's speed dialog.
 */
public final class SpeedSelectListener implements SelectionListener {
    public final byte kind;
    public final CustomPlayerView view;
    public final float[] values;
    public final String[] labels;

    public SpeedSelectListener(CustomPlayerView view, float[] values, String[] labels, byte kind) {
        this.kind = kind;
        this.view = view;
        this.values = values;
        this.labels = labels;
    }

    @Override
    public final void onSelected(int index) {
        ExoPlayer player = (ExoPlayer) view.playerView.getPlayer();
        // Without a player nothing changes, including view.playbackSpeed.
        if (player == null) return;
        // index must lie within values, or this throws.
        player.setPlaybackSpeed(values[index]);
        view.playbackSpeed = values[index];
    }
}

/*
 * Forwards player events to the custom view: a change in playing flips the play and pause buttons,
 * buffering shows the loading bar, and track changes refresh the audio, subtitle and quality
 * buttons. Both fields are fixed at construction, and player must be the one this listener is
 * registered on.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;

import kim.nested.recyclerview.player.ui.CustomPlayerView;

/**
 * Keeps the custom controls in step with the player: play/pause buttons, the loading bar and the
 * audio, subtitle and quality buttons.
 */
public final class PlayerStateListener implements Player.Listener {
    public final CustomPlayerView view;
    public final ExoPlayer player;

    public PlayerStateListener(CustomPlayerView view, ExoPlayer player) {
        this.view = view;
        this.player = player;
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        view.updatePlayPauseButtons(isPlaying);
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        if (playbackState == Player.STATE_BUFFERING) {
            view.showLoading(true);
        } else {
            view.showLoading(false);
            view.updatePlayPauseButtons(player.isPlaying());
        }
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        view.updateTrackButtons(tracks);
    }
}

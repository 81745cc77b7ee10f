/*
 * Forwards a pick from the player's track dialog to CustomPlayerView, passing along the index
 * lists, player and Tracks captured at construction.
 */
package unnamed;

import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.ArrayList;

import kim.nested.recyclerview.player.ui.CustomPlayerView;

/**
 * Applies the audio (kind 0) or video quality (kind 1) track picked in the player's dialog.
 */
public final class TrackSelectionListener implements SelectionListener {
    public final byte kind;
    public final ArrayList<Integer> groupIndices;
    public final ArrayList<Integer> trackIndices;
    public final ExoPlayer player;
    public final Tracks tracks;

    public TrackSelectionListener(ArrayList<Integer> groupIndices, ArrayList<Integer> trackIndices, ExoPlayer player, Tracks tracks, byte kind) {
        this.kind = kind;
        this.groupIndices = groupIndices;
        this.trackIndices = trackIndices;
        this.player = player;
        this.tracks = tracks;
    }

    @Override
    public final void onSelected(int index) {
        // Only kind 0 means audio; any other kind value applies a quality override. index is the
        // picked position and is passed through unchanged.
        if (kind == 0) {
            CustomPlayerView.applyAudioOverride(groupIndices, trackIndices, player, tracks, index);
        } else {
            CustomPlayerView.applyQualityOverride(groupIndices, trackIndices, player, tracks, index);
        }
    }
}

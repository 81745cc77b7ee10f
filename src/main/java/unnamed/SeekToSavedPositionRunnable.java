/*
 * Posted job that moves the detail page's player to a stored position; kind is kept but not read
 * by run.
 */
package unnamed;

import kim.nested.recyclerview.Fragments.DetailFragment;

/**
 * Seeks the detail player to an explicit resume position.
 */
public final class SeekToSavedPositionRunnable implements Runnable {
    public final byte kind;
    public final DetailFragment fragment;
    public final long position;

    public SeekToSavedPositionRunnable(DetailFragment fragment, long position, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        // Nothing happens without a player, or when the position is 0 or below.
        if (fragment.player != null && position > 0) {
            fragment.player.seekTo(position);
        }
    }
}

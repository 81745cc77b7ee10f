/*
 * Posted to seek the detail page's player to an already computed target once playback exists.
 */
package unnamed;

import kim.nested.recyclerview.Fragments.DetailFragment;

/**
 * Seeks the detail player to the position restored from watch history (the saved one minus 1 s).
 */
public final class ResumeSeekRunnable implements Runnable {
    public final DetailFragment fragment;
    public final long target;
    public final Long saved;

    public ResumeSeekRunnable(DetailFragment fragment, long target, Long saved) {
        this.fragment = fragment;
        this.target = target;
        this.saved = saved;
    }

    @Override
    public final void run() {
        // Nothing happens while the fragment holds no player.
        if (fragment.player != null) {
            fragment.player.seekTo(target);
        }
    }
}

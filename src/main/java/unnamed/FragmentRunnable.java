/*
 * Self-reposting task shared by three fragments, with kind choosing the fragment and the handler
 * that reschedules it. The downloads screen refreshes every second. The two search hints start a
 * 300 ms fade-out every 3 s, and TextSwitchAnimationListener takes over when the fade ends.
 */
package unnamed;

import android.view.animation.AlphaAnimation;

import kim.nested.recyclerview.Fragments.DownloadsFragment;
import kim.nested.recyclerview.Fragments.MoviesFragment;
import kim.nested.recyclerview.Fragments.TvSeriesFragment;

/**
 * Repeating fragment task. Kind 2 (Movies) and 12 (TV): fade the search hint out, then
 * TextSwitchAnimationListener shows the next popular title; again in 3 s. Kind 1 (Downloads):
 * refresh the download list every second.
 */
public final class FragmentRunnable implements Runnable {
    public final Object fragment;
    /**
     * 1 selects downloads and 2 movies; any other value is treated as the TV fragment.
     */
    public final byte kind;

    public FragmentRunnable(Object fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                DownloadsFragment f = (DownloadsFragment) this.fragment;
                f.refreshDownloads();
                // Reposting itself keeps the refresh going for as long as the handler still holds
                // this task.
                f.handler.postDelayed(this, 1000);
                return;
            }
            case 2: {
                MoviesFragment f = (MoviesFragment) this.fragment;
                // With no hint view or no titles the fade is skipped, but the task is still
                // rescheduled, so it tries again 3 s later.
                if (f.hintText != null && !f.popularTitles.isEmpty()) {
                    AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
                    fadeOut.setDuration(300L);
                    fadeOut.setAnimationListener(new TextSwitchAnimationListener(this, (byte) 0));
                    f.hintText.startAnimation(fadeOut);
                }
                f.uiHandler.postDelayed(this, 3000);
                return;
            }
            default: {
                TvSeriesFragment f = (TvSeriesFragment) this.fragment;
                if (f.searchHintText != null && !f.searchHints.isEmpty()) {
                    AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
                    fadeOut.setDuration(300L);
                    fadeOut.setAnimationListener(new TextSwitchAnimationListener(this, (byte) 1));
                    f.searchHintText.startAnimation(fadeOut);
                }
                f.mainHandler.postDelayed(this, 3000);
            }
        }
    }
}

/*
 * Reacts to the three ways an ad can end. Completion and skipping both reset the usage timer
 * before playback resumes. Failure only logs the error, so the timer keeps counting.
 */
package unnamed;

import android.util.Log;

import kim.nested.recyclerview.Fragments.DetailFragment;
import kim.nested.recyclerview.ads.AdManager;
import kim.nested.recyclerview.ads.UsageTimeTracker;

/**
 * End of the interstitial shown before playback: a shown ad restarts the usage timer; in every
 * case the paused player plays on.
 */
public final class InterstitialCallback implements AdManager.AdCallback {
    public final DetailFragment fragment;
    public final UsageTimeTracker usageTracker;

    public InterstitialCallback(DetailFragment fragment, UsageTimeTracker usageTracker) {
        this.fragment = fragment;
        this.usageTracker = usageTracker;
    }

    @Override
    public final void onAdCompleted() {
        usageTracker.resetUsageTimer();
        resumePlayback();
    }

    @Override
    public final void onAdSkipped() {
        usageTracker.resetUsageTimer();
        resumePlayback();
    }

    @Override
    public final void onAdFailed(String error) {
        Log.e("DetailFragment", "Player ad failed: " + error);
        resumePlayback();
    }

    private void resumePlayback() {
        // Plays only when the fragment still has a player and is resumed; if the user left while
        // the ad showed, the player stays paused. The null check comes first, so a missing player
        // is never dereferenced.
        if (fragment.player != null && fragment.isResumed()) {
            fragment.player.play();
        }
    }
}

/*
 * Animation listener that, when an animation ends, advances a fragment's rotating hint text to the
 * next entry and fades it in over 300 ms. Kind 0 drives MoviesFragment's popular titles, and any
 * other kind drives TvSeriesFragment's search hints. The target runnable is used only to reach the
 * fragment it wraps; start and repeat events do nothing.
 */
package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import kim.nested.recyclerview.Fragments.MoviesFragment;
import kim.nested.recyclerview.Fragments.TvSeriesFragment;

public final class TextSwitchAnimationListener implements Animation.AnimationListener {
    public final byte kind;
    /**
     * Must be a FragmentRunnable whose fragment matches kind, or the casts in onAnimationEnd fail.
     */
    public final Runnable target;

    public TextSwitchAnimationListener(Runnable runnable, byte b) {
        this.kind = b;
        this.target = runnable;
    }

    private final void onStepEnd(Animation animation) {
    }

    private final void onStepFinish(Animation animation) {
    }

    private final void onStepRepeat(Animation animation) {
    }

    private final void onStepStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        byte b = this.kind;
        Runnable runnable = this.target;
        switch (b) {
            case 0:
                MoviesFragment moviesFragment = (MoviesFragment) ((FragmentRunnable) runnable).fragment;
                // The index wraps with modulo: for example, index 4 of 5 titles moves to 0. An
                // empty list gives size 0, and the modulo throws ArithmeticException.
                moviesFragment.titleIndex = (moviesFragment.titleIndex + 1) % moviesFragment.popularTitles.size();
                moviesFragment.hintText.setText((CharSequence) moviesFragment.popularTitles.get(moviesFragment.titleIndex));
                // This fade goes from transparent to opaque and has no listener of its own, so its
                // end does not advance the hint again.
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setDuration(300L);
                moviesFragment.hintText.startAnimation(alphaAnimation);
                return;
            default:
                TvSeriesFragment tvSeriesFragment = (TvSeriesFragment) ((FragmentRunnable) runnable).fragment;
                // Same rotation as above, using the series screen's hint list and index.
                tvSeriesFragment.hintIndex = (tvSeriesFragment.hintIndex + 1) % tvSeriesFragment.searchHints.size();
                tvSeriesFragment.searchHintText.setText((CharSequence) tvSeriesFragment.searchHints.get(tvSeriesFragment.hintIndex));
                AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation2.setDuration(300L);
                tvSeriesFragment.searchHintText.startAnimation(alphaAnimation2);
                return;
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
        byte b = this.kind;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
        byte b = this.kind;
    }
}

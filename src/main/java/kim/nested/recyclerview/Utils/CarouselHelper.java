/*
 * Drives a ViewPager2 carousel: the constructor configures the pager and installs a scale-and-fade
 * page transformer, and a main-thread Handler advances the page on a timer. setupAutoScroll must
 * run before startAutoScroll, since start does nothing while the runnable is null. As a lifecycle
 * observer it stops the timer on pause, restarts it on resume when the adapter has items, and
 * clears all handler callbacks on destroy.
 */
package kim.nested.recyclerview.Utils;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

/**
 * CarouselHelper - Utility class for carousel auto-scroll and lifecycle management
 */
public class CarouselHelper implements DefaultLifecycleObserver {

    private ViewPager2 viewPager;
    private final Handler handler;
    private Runnable autoScrollRunnable;
    private boolean isAutoScrollEnabled = true;
    private int autoScrollDelay = Constants.CAROUSEL_AUTO_SCROLL_DELAY;

    public CarouselHelper(ViewPager2 viewPager) {
        this.viewPager = viewPager;
        this.handler = new Handler(Looper.getMainLooper());
        // Keeps three pages on each side of the current one laid out, so neighbouring pages exist
        // before they scroll into view.
        this.viewPager.setOffscreenPageLimit(3);
        
        // Fix clipping issues on child RecyclerView
        View child = viewPager.getChildAt(0);
        // ViewPager2's first child is its internal RecyclerView; turning off clipping there lets
        // scaled neighbouring pages draw beyond their bounds, and the overscroll glow is disabled.
        if (child instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) child;
            recyclerView.setClipToPadding(false);
            recyclerView.setClipChildren(false);
            recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        }
        
        setupPageTransformer();
    }

    /**
     * Scales and fades a page based on its scroll position
     */
    private static void applyPageTransform(View page, float position) {
        // Visibility is 1 for the centred page and falls linearly with distance: position 0.5
        // gives scale 0.95 and alpha 0.8, and position ±1 gives scale 0.9 and alpha 0.6. Past ±1
        // it turns negative, so pages further off go below those values, e.g. position 2 gives
        // scale 0.8 and alpha 0.2.
        float visibility = 1.0f - Math.abs(position);
        
        // Scale: 0.9 to 1.0
        // Main item (0) is 1.0. Neighbors (±1) are 0.9.
        float scale = 0.1f * visibility + 0.9f;
        page.setScaleY(scale);
        page.setScaleX(scale);

        // Alpha: 0.6 to 1.0
        page.setAlpha(visibility * 0.4f + 0.6f);
    }

    /**
     * Sets up the page transformer for the scale and fade effect on carousel items.
     */
    private void setupPageTransformer() {
        CompositePageTransformer transformer = new CompositePageTransformer();
        // A zero margin transformer adds no gap between pages; the composite then applies the
        // scale-and-fade transformer after it, in the order added.
        transformer.addTransformer(new MarginPageTransformer(0));
        transformer.addTransformer((page, position) -> applyPageTransform(page, position));
        viewPager.setPageTransformer(transformer);
    }

    /**
     * Clean up resources before destroying
     */
    public void cleanup() {
        stopAutoScroll();
        // Passing null removes every pending callback and message on this handler, not only the
        // scroll runnable.
        handler.removeCallbacksAndMessages(null);
        viewPager = null;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        stopAutoScroll();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        stopAutoScroll();
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        // Restarts only when the pager has a non-empty adapter; startAutoScroll still skips if
        // setupAutoScroll never ran or scrolling is disabled.
        if (viewPager.getAdapter() != null && viewPager.getAdapter().getItemCount() > 0) {
            startAutoScroll();
        }
    }

    /**
     * Sets the auto-scroll delay in milliseconds
     */
    public void setAutoScrollDelay(int delay) {
        // Takes effect on the next post; a tick already queued keeps the old delay.
        this.autoScrollDelay = delay;
    }

    /**
     * Enables or disables auto-scroll
     */
    public void setAutoScrollEnabled(boolean enabled) {
        // Disabling removes a pending tick at once; enabling does not restart it, so
        // startAutoScroll must be called again.
        this.isAutoScrollEnabled = enabled;
        if (!enabled) {
            stopAutoScroll();
        }
    }

    public void setupAutoScroll() {
        autoScrollRunnable = new Runnable() {
            @Override
            public void run() {
                // A tick that finds no adapter or scrolling disabled does not repost itself, which
                // ends the loop until startAutoScroll runs again.
                if (viewPager.getAdapter() != null && isAutoScrollEnabled) {
                    int current = viewPager.getCurrentItem();
                    int count = viewPager.getAdapter().getItemCount();
                    if (count > 0) {
                        // Wraps from the last page to the first: with 5 items, current 4 moves to
                        // (4+1)%5 = 0, still animated.
                        viewPager.setCurrentItem((current + 1) % count, true);
                    }
                    handler.postDelayed(this, autoScrollDelay);
                }
            }
        };
    }

    public void startAutoScroll() {
        if (autoScrollRunnable != null && isAutoScrollEnabled) {
            // Removing first keeps at most one pending tick, so repeated starts reset the delay
            // instead of stacking timers.
            handler.removeCallbacks(autoScrollRunnable);
            handler.postDelayed(autoScrollRunnable, autoScrollDelay);
        }
    }

    public void stopAutoScroll() {
        if (autoScrollRunnable != null) {
            handler.removeCallbacks(autoScrollRunnable);
        }
    }
}

/*
 * Draws page indicator dots in a LinearLayout: setupIndicators creates one dot per page with the
 * first active, and updateIndicators restyles the existing dots so the one at the given position
 * becomes the wide active bar. Sizes are dp constants turned into pixels with the screen density.
 * Both methods return at once when the container is null.
 */
package kim.nested.recyclerview.Utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import kim.funtime.app.R;

/**
 * CarouselIndicatorHelper - Manages indicator dots for carousel
 */
public class CarouselIndicatorHelper {

    private static final int DOT_SIZE_DP = 6;
    private static final int ACTIVE_WIDTH_DP = 20;
    private static final int MARGIN_DP = 4;

    private final Context context;
    private final LinearLayout indicatorContainer;
    /**
     * Read once from the context's display metrics; every dpToPx call uses it.
     */
    private final float density;

    public CarouselIndicatorHelper(Context context, LinearLayout indicatorContainer) {
        this.context = context;
        this.indicatorContainer = indicatorContainer;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Sets up indicator dots for carousel.
     */
    public void setupIndicators(int count) {
        if (indicatorContainer == null)
            return;

        // Clears the old dots first so a new count replaces the previous set rather than adding to
        // it; count 0 leaves the container empty.
        indicatorContainer.removeAllViews();

        int dotSize = dpToPx(DOT_SIZE_DP);
        int activeWidth = dpToPx(ACTIVE_WIDTH_DP);
        int margin = dpToPx(MARGIN_DP);

        for (int i = 0; i < count; i++) {
            View dot = new View(context);
            ViewGroup.MarginLayoutParams params;

            if (i == 0) {
                // The active dot is wider, not taller: 20dp by 6dp against 6dp squares, e.g. at
                // density 2.0 that is 40 by 12 pixels against 12 by 12.
                params = new LinearLayout.LayoutParams(activeWidth, dotSize);
                dot.setBackgroundResource(R.drawable.indicator_active);
            } else {
                params = new LinearLayout.LayoutParams(dotSize, dotSize);
                dot.setBackgroundResource(R.drawable.indicator_inactive);
            }

            // 4dp on the left and right of each dot gives 8dp between neighbours.
            params.setMargins(margin, 0, margin, 0);
            dot.setLayoutParams(params);
            indicatorContainer.addView(dot);
        }
    }

    /**
     * Updates indicator dots to reflect current page.
     */
    public void updateIndicators(int position) {
        if (indicatorContainer == null)
            return;

        int dotSize = dpToPx(DOT_SIZE_DP);
        int activeWidth = dpToPx(ACTIVE_WIDTH_DP);
        int margin = dpToPx(MARGIN_DP);

        // Walks the dots already in the container, so it restyles only what setupIndicators
        // created; a position outside 0 to childCount-1 leaves every dot inactive.
        int childCount = indicatorContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View dot = indicatorContainer.getChildAt(i);
            ViewGroup.MarginLayoutParams params;

            // Fresh LayoutParams are built for every dot on each call rather than edited in place.
            if (i == position) {
                params = new LinearLayout.LayoutParams(activeWidth, dotSize);
                dot.setBackgroundResource(R.drawable.indicator_active);
            } else {
                params = new LinearLayout.LayoutParams(dotSize, dotSize);
                dot.setBackgroundResource(R.drawable.indicator_inactive);
            }

            params.setMargins(margin, 0, margin, 0);
            dot.setLayoutParams(params);
        }
    }

    private int dpToPx(int dp) {
        // The cast truncates toward zero: 6dp at density 1.5 gives 9 pixels, while 4dp at 1.33
        // gives 5.32, stored as 5.
        return (int) (dp * density);
    }
}

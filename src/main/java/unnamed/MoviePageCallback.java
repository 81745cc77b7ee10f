/*
 * ViewPager2 page listener that forwards each selected position to the fragment's indicator
 * helper.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import kim.nested.recyclerview.Fragments.MoviesFragment;

/**
 * Moves the Movies carousel's indicator dot to the selected page.
 */
public final class MoviePageCallback extends ViewPager2.OnPageChangeCallback {
    public final MoviesFragment fragment;

    public MoviePageCallback(MoviesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        // While the helper is null the selection is ignored, with nothing thrown.
        if (this.fragment.indicatorHelper != null) {
            this.fragment.indicatorHelper.updateIndicators(position);
        }
    }
}

/*
 * On each page change, moves the indicator dots to the selected position; selections made before
 * indicatorHelper exists are ignored.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import kim.nested.recyclerview.Fragments.TvSeriesFragment;

/**
 * Moves the TV carousel's indicator dot to the selected page.
 */
public final class TvPageCallback extends ViewPager2.OnPageChangeCallback {
    public final TvSeriesFragment fragment;

    public TvPageCallback(TvSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        if (this.fragment.indicatorHelper != null) {
            this.fragment.indicatorHelper.updateIndicators(position);
        }
    }
}

/*
 * Derives each position's span from the fragment's adapters, taken in their display order.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import kim.nested.recyclerview.Fragments.DetailFragment;

/**
 * Span sizes of the detail page's 3-column grid: the info block, the section header and the
 * footer take the full width; shimmer placeholders and recommendations take one column.
 */
public final class SpanSizeProvider extends GridLayoutManager.SpanSizeLookup {
    public final DetailFragment fragment;

    public SpanSizeProvider(DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(int position) {
        DetailFragment f = this.fragment;
        int offset = position;
        if (f.detailInfoAdapter != null) offset -= f.detailInfoAdapter.getItemCount();
        if (f.sectionHeaderAdapter != null) offset -= f.sectionHeaderAdapter.getItemCount();
        // Positions before the grid cells, which belong to the info and header adapters, take all
        // 3 columns.
        if (offset < 0) return 3;
        int cells = 0;
        if (f.shimmerAdapter != null) cells += f.shimmerAdapter.getItemCount();
        if (f.recommendationAdapter != null) cells += f.recommendationAdapter.getItemCount();
        // With 1 info row, 1 header and 6 recommendations, positions 2 to 7 take 1 column each and
        // position 8 takes all 3.
        return offset < cells ? 1 : 3;
    }
}

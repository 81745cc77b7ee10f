/*
 * Looks up the provider row's shimmer and chip list once, when the holder is created, so binding
 * code reuses them without searching again; either one is null if the layout lacks that id.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import kim.funtime.app.R;

/**
 * Holder of the provider row: a shimmer while loading and the horizontal chip list.
 */
public final class ProviderHolder extends RecyclerView.ViewHolder {
    public final ShimmerFrameLayout shimmer;
    public final RecyclerView recyclerView;

    public ProviderHolder(View view) {
        super(view);
        shimmer = view.findViewById(R.id.provider_shimmer);
        recyclerView = view.findViewById(R.id.provider_recycler);
    }
}

/*
 * Caches the continue-watching section's views, looked up once per holder; the horizontal layout
 * manager is also attached here, so rebinding never repeats it.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kim.funtime.app.R;

/**
 * Holder of the continue-watching section: its horizontal item list and its action button.
 */
public final class SectionViewHolder extends RecyclerView.ViewHolder {
    /**
     * The owning adapter, kept so handlers on this holder can reach it.
     */
    public final ContinueWatchingAdapter adapter;
    public final RecyclerView recyclerView;
    public final View actionButton;

    public SectionViewHolder(ContinueWatchingAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        recyclerView = view.findViewById(R.id.continue_watching_recycler);
        actionButton = view.findViewById(R.id.continue_watching_action);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
    }
}

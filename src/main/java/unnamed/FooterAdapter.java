/*
 * Adapter holding zero or one progress row, shown or hidden through setLoading.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kim.funtime.app.R;

/**
 * Loading footer: one progress row while loading, none otherwise.
 */
public final class FooterAdapter extends RecyclerView.Adapter {
    /**
     * Starts false, so no row appears until the first setLoading(true).
     */
    public boolean loading = false;

    public final void setLoading(boolean loading) {
        // Repeating the current state returns early, since a second insert or remove notice would
        // not match the item count.
        if (this.loading == loading) {
            return;
        }
        this.loading = loading;
        if (loading) {
            notifyItemInserted(0);
        } else {
            notifyItemRemoved(0);
        }
    }

    @Override
    public final int getItemCount() {
        return this.loading ? 1 : 0;
    }

    @Override
    public final int getItemViewType(int position) {
        // The layout id serves as view type, keeping it distinct from other adapters' types when
        // they share a pool.
        return R.layout.item_loading_footer;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading_footer, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * Nothing to bind: the footer row carries no per-row data.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}

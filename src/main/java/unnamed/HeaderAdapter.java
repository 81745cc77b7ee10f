/*
 * Adapter that always shows exactly one row, inflated from layoutRes and wired up by binder when
 * created. No data list is kept; the count is fixed at one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One-row adapter that inflates layoutRes and hands the new view to binder. The layout id is the
 * view type, so it stays unique when a ConcatAdapter shares view types.
 */
public final class HeaderAdapter extends RecyclerView.Adapter {
    public final int layoutRes;
    public final ViewBinder binder;

    public HeaderAdapter(int layoutRes, ViewBinder binder) {
        this.layoutRes = layoutRes;
        this.binder = binder;
    }

    @Override
    public final int getItemCount() {
        return 1;
    }

    @Override
    public final int getItemViewType(int position) {
        return this.layoutRes;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutRes, parent, false);
        // Wiring happens here, once per created view, because onBindViewHolder does nothing and a
        // reused view is not bound again.
        this.binder.bindCarouselViews(view);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}

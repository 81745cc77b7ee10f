/*
 * Supplies empty placeholder rows: while shimmerVisible is true it reports count rows of
 * layoutRes, and otherwise none.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A fixed number of shimmer placeholder rows, shown only while shimmerVisible is true.
 */
public final class ShimmerPlaceholderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int count;
    public final int layoutRes;
    /**
     * Changing it changes getItemCount, but the RecyclerView only sees the new count once it is
     * notified of the change.
     */
    public boolean shimmerVisible = false;

    public ShimmerPlaceholderAdapter(int count, int layoutRes) {
        this.count = count;
        this.layoutRes = layoutRes;
    }

    @Override
    public final int getItemCount() {
        return shimmerVisible ? count : 0;
    }

    @Override
    public final int getItemViewType(int position) {
        return layoutRes;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * There is nothing to bind; the placeholder layout is shown as inflated.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}

/*
 * Outer RecyclerView adapter that shows the whole item list as a single section row. It reports
 * one row when items is non-empty and none otherwise, and it inflates the section layout for that
 * row. On bind, it gives the section's nested RecyclerView a ContinueWatchingItemsAdapter over the
 * same items and wires the action button to a ClickDispatcher. Callers set items, listener and
 * sectionData directly as public fields.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kim.funtime.app.R;

public final class ContinueWatchingAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Callers replace or fill this list; whether it is empty decides if the section row appears at
     * all.
     */
    public List items = new ArrayList();
    public ContinueWatchingCallback listener;
    public ProviderCallback sectionData;

    public ContinueWatchingAdapter(Context context) {
        this.context = context;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // For example, 12 items still give a count of 1, because all of them go into the nested
        // list built in onBindViewHolder.
        return !this.items.isEmpty() ? 1 : 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int position) {
        // A single view type is enough because there is at most one row.
        return 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof SectionViewHolder) {
            SectionViewHolder holder = (SectionViewHolder) viewHolder;
            // The nested adapter is built from the list the holder's adapter holds at bind time,
            // so a list replaced after binding shows only on the next bind.
            ContinueWatchingAdapter adapter = holder.adapter;
            ContinueWatchingItemsAdapter itemsAdapter = new ContinueWatchingItemsAdapter(adapter, adapter.items);
            holder.recyclerView.setAdapter(itemsAdapter);
            holder.actionButton.setOnClickListener(new ClickDispatcher(holder, (byte) 1));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.layout_continue_watching_section, viewGroup, false);
        return new SectionViewHolder(this, inflate);
    }
}

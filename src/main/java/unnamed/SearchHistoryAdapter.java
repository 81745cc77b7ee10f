/*
 * RecyclerView adapter showing SearchHistory entries as chips, each displaying its query text with
 * a separate delete button. The items list and fragment are public fields set from outside, and
 * items must be non-null before the RecyclerView asks for the count.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kim.funtime.app.R;
import kim.nested.recyclerview.Database.SearchHistory;
import kim.nested.recyclerview.Fragments.SearchFragment;

public final class SearchHistoryAdapter extends RecyclerView.Adapter {
    public SearchFragment fragment;
    public ArrayList items;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HistoryChipViewHolder chipHolder = (HistoryChipViewHolder) viewHolder;
        SearchHistory searchHistory = (SearchHistory) this.items.get(position);
        chipHolder.label.setText(searchHistory.query);
        // Listeners are rebuilt on every bind because holders are recycled, so each must capture
        // the entry now at this position; code 0 goes on the whole item and code 1 on the delete
        // button.
        chipHolder.itemView.setOnClickListener(new HistoryClickListener(this, searchHistory, (byte) 0));
        chipHolder.deleteButton.setOnClickListener(new HistoryClickListener(this, searchHistory, (byte) 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_history_chip, viewGroup, false);
        return new HistoryChipViewHolder(view);
    }
}

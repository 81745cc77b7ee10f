/*
 * Holds the label and delete views of a search-history chip, found once when the holder is
 * created, so binding a reused chip needs no further lookups.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kim.funtime.app.R;

/**
 * Holder of one search-history chip: the query and its delete button.
 */
public final class HistoryChipViewHolder extends RecyclerView.ViewHolder {
    public final TextView label;
    public final View deleteButton;

    public HistoryChipViewHolder(View view) {
        super(view);
        label = view.findViewById(R.id.history_chip_text);
        deleteButton = view.findViewById(R.id.history_chip_delete);
    }
}

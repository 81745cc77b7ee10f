/*
 * Holds the views of one suggestion row, looked up once when the holder is built so later binds
 * can reuse them without more findViewById calls.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kim.funtime.app.R;

/**
 * Holder of one autocomplete suggestion: its title and the button that copies it into the field.
 */
public final class SearchResultHolder extends RecyclerView.ViewHolder {
    /**
     * The adapter this holder belongs to, kept so code holding the row can reach it.
     */
    public final SearchAdapter adapter;
    public final TextView titleView;
    public final View actionButton;

    public SearchResultHolder(SearchAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        titleView = view.findViewById(R.id.suggestion_title);
        actionButton = view.findViewById(R.id.suggestion_fill);
    }
}

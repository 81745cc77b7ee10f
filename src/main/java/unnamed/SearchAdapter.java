/*
 * Binds each entry of items to a row inflated from the autocomplete layout and shows its title.
 * Each bound row gets two click listeners built from the holder and the item: tag 0 for the whole
 * row and tag 1 for the action button.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kim.funtime.app.R;
import kim.nested.recyclerview.Fragments.SearchFragment;
import kim.nested.recyclerview.api.MovieBoxApi;

/**
 * Adapter for the search autocomplete suggestions.
 */
public final class SearchAdapter extends RecyclerView.Adapter {

    public final SearchFragment fragment;
    /**
     * Each element must be of the item type cast in onBindViewHolder, otherwise binding throws
     * ClassCastException.
     */
    public final ArrayList items = new ArrayList<>();

    public SearchAdapter(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        SearchResultHolder holder = (SearchResultHolder) viewHolder;
        MovieBoxApi.MovieBoxItem item = (MovieBoxApi.MovieBoxItem) items.get(position);
        holder.titleView.setText(item.title);

        // New listeners are set on every bind, so a recycled holder drops the ones from its
        // previous item.
        holder.itemView.setOnClickListener(new ClickListener(holder, item, (byte) 0));
        holder.actionButton.setOnClickListener(new ClickListener(holder, item, (byte) 1));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = inflater.inflate(R.layout.item_search_autocomplete, parent, false);
        return new SearchResultHolder(this, view);
    }
}

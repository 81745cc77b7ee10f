/*
 * Binds a list of ChildModel items to poster cells that show a title and an image, and makes each
 * cell open the detail page. Every cell's layout comes from the mutable itemLayout field; holders
 * already created keep the layout they were inflated with.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kim.funtime.app.R;
import kim.nested.recyclerview.Models.ChildModel;
import kim.nested.recyclerview.Utils.ImageLoader;

/**
 * Poster cells of ChildModel items; a tap opens the title page with the adapter's type. Grids use
 * the default cell, horizontal rows set itemLayout to a fixed-width cell.
 */
public final class RecommendationAdapter extends RecyclerView.Adapter {
    public final List items;
    public final String type;
    public int itemLayout = R.layout.item_poster_grid;

    public RecommendationAdapter(List items, String type) {
        this.items = items;
        this.type = type;
    }

    /**
     * Navigates from view to the title page with the arguments it reads.
     */
    public static void openDetail(View view, String id, String title, String poster, String type) {
        // Keys must match the names the detail page reads; type is the adapter's value rather than
        // the item's, so every cell of one adapter passes the same type.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("title", title);
        bundle.putString("poster", poster);
        bundle.putString("type", type);
        Navigation.findNavController(view).navigate(R.id.detailFragment, bundle);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The layout id doubles as the view type, so cells inflated from different layouts are
        // never swapped when a recycled-view pool is shared; every position reports the same type.
        return this.itemLayout;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(this.itemLayout, parent, false);
        return new PosterViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PosterViewHolder holder = (PosterViewHolder) viewHolder;
        ChildModel item = (ChildModel) this.items.get(position);
        holder.titleText.setText(item.getTitle());
        ImageLoader.load(holder.itemView.getContext(), item.getPosterPath(), holder.posterImage);
        // The listener captures this position's item at bind time and each rebind replaces it, so
        // a recycled cell opens the title it now shows.
        holder.itemView.setOnClickListener(
                v -> openDetail(v, item.getId(), item.getTitle(), item.getPosterPath(), this.type));
    }
}

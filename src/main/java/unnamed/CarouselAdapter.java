/*
 * Binds a list of MovieBoxItem objects to carousel pages inflated from item_carousel. Each page
 * shows the title and loads the poster through ImageLoader, and a tap opens the detail screen
 * through RecommendationAdapter.openDetail with the adapter's type. The list is held by reference
 * and can be replaced through the public field, but nothing here tells the RecyclerView that it
 * changed.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kim.funtime.app.R;
import kim.nested.recyclerview.Utils.ImageLoader;
import kim.nested.recyclerview.api.MovieBoxApi;

/**
 * Pages of the featured carousel (MovieBoxItem); a tap opens the title page.
 */
public final class CarouselAdapter extends RecyclerView.Adapter {
    /**
     * This is the caller's list itself and not a copy. Every element must be a
     * MovieBoxApi.MovieBoxItem, because onBindViewHolder casts it.
     */
    public List items;
    public final Context context;
    public final String type;

    public CarouselAdapter(List items, Context context, String type) {
        this.items = items;
        this.context = context;
        this.type = type;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself; parent
        // is still passed so the layout params are resolved.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_carousel, parent, false);
        // The anonymous subclass exists because RecyclerView.ViewHolder is abstract. Views are not
        // cached here, so each bind looks them up again.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MovieBoxApi.MovieBoxItem item = (MovieBoxApi.MovieBoxItem) this.items.get(position);
        ImageView image = holder.itemView.findViewById(R.id.carousel_image);
        TextView title = holder.itemView.findViewById(R.id.carousel_title);
        title.setText(item.title);
        ImageLoader.load(this.context, item.poster, image);
        // The lambda captures the item at this position, so when a recycled view is bound again
        // its listener is replaced with one for the new item.
        holder.itemView.setOnClickListener(
                v -> RecommendationAdapter.openDetail(v, item.id, item.title, item.poster, this.type));
    }
}

/*
 * Binds the search results held in items to poster cards in a RecyclerView. Each row shows the
 * title, a ranking badge for the first three rows, a line with the year and type, and a poster
 * loaded with Glide. Taps on the row and on the play button go to SearchItemClickListener with
 * mode 0 or 1, along with the adapter and the bound item.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kim.funtime.app.R;
import kim.nested.recyclerview.Fragments.SearchFragment;
import kim.nested.recyclerview.api.MovieBoxApi;

public final class SearchResultAdapter extends RecyclerView.Adapter {
    /**
     * Filled from outside the adapter; getItemCount and onBindViewHolder read it directly, and the
     * cast on bind requires every entry to be a MovieBoxItem.
     */
    public final ArrayList items = new ArrayList();
    public final Context context;
    public final SearchFragment fragment;

    public SearchResultAdapter(Context context, SearchFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PosterViewHolder holderVh = (PosterViewHolder) holder;
        MovieBoxApi.MovieBoxItem item = (MovieBoxApi.MovieBoxItem) items.get(position);
        TextView titleText = holderVh.titleText;
        ImageView posterImage = holderVh.posterImage;
        TextView subtitleText = holderVh.subtitleText;
        titleText.setText(item.title);
        TextView badgeText = holderVh.badgeText;
        // The first three entries get a ranking badge
        if (position < 3) {
            badgeText.setVisibility(0);
            // Position 0 shows HOT and positions 1 and 2 show TOP; the visibility values 0 and 8
            // are VISIBLE and GONE.
            if (position == 0) {
                badgeText.setText("HOT");
                badgeText.setBackgroundResource(R.drawable.badge_hot);
            } else {
                badgeText.setText("TOP");
                badgeText.setBackgroundResource(R.drawable.badge_top);
            }
        } else {
            badgeText.setVisibility(8);
        }
        // A year of 0 or less hides the line; the year 2019 on a TV item reads 2019 · Series.
        if (item.year > 0) {
            subtitleText.setVisibility(0);
            String typeLabel = item.isTv ? "Series" : "Movie";
            subtitleText.setText(item.year + " · " + typeLabel);
        } else {
            subtitleText.setVisibility(8);
        }
        String poster = item.poster;
        // A null or empty poster falls back to the search icon; otherwise Glide cross-fades the
        // loaded image into posterImage.
        if (poster != null && !poster.isEmpty()) {
            String posterUrl = item.poster;
            com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> requestBuilder = com.bumptech.glide.Glide.with(this.context).load(posterUrl);
            com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions requestOptions = new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions();
            requestOptions.crossFade();
            requestBuilder.transition(requestOptions).into(posterImage);
        } else {
            posterImage.setImageResource(R.drawable.ic_search);
        }
        // Listeners are rebuilt on each bind so that a recycled holder reports the item it now
        // shows, not the one it held before.
        holderVh.itemView.setOnClickListener(new SearchItemClickListener(this, item, (byte) 0));
        holderVh.playButton.setOnClickListener(new SearchItemClickListener(this, item, (byte) 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popular_search, parent, false);
        PosterViewHolder holder = new PosterViewHolder(view);
        return holder;
    }
}

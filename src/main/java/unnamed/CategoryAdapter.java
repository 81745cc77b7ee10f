/*
 * Shows each provider as a category cell in a RecyclerView, with the provider name, a background
 * chosen by position and a click listener built from this adapter and the provider. Holders come
 * from the item_category layout and are filled in onBindViewHolder. The providers and listener
 * fields are public and set from outside, and providers must be non-null before the list is
 * measured.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kim.funtime.app.R;
import kim.nested.recyclerview.Models.Provider;

public final class CategoryAdapter extends RecyclerView.Adapter {
    /**
     * Index 0 is kept for the first cell; indexes 1 to 5 are shared in turn by all later cells.
     */
    public static final int[] categoryBackgrounds = {
            R.drawable.bg_category_all, R.drawable.bg_category_teal,
            R.drawable.bg_category_brown, R.drawable.bg_category_green,
            R.drawable.bg_category_purple, R.drawable.bg_category_orange
    };
    public ArrayList providers;
    public ProviderCallback listener;

    @Override
    public final int getItemCount() {
        return this.providers.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        Provider provider = (Provider) this.providers.get(position);

        viewHolder.title.setText(provider.getProviderName());
        
        ImageView icon = viewHolder.icon;
        // The first item uses the "all" background; the rest cycle through the other five colours.
        int categoryIndex;
        if (position == 0) {
            categoryIndex = 0;
            // Visibility is set in both branches because holders are recycled and would otherwise
            // keep the last cell's setting.
            icon.setVisibility(View.VISIBLE);
        } else {
            // Positions 1 to 5 map to indexes 1 to 5, and position 6 wraps back to 1.
            categoryIndex = (position - 1) % 5 + 1;
            icon.setVisibility(View.GONE);
        }
        
        viewHolder.background.setBackgroundResource(categoryBackgrounds[categoryIndex]);
        
        // A fresh listener on every bind makes a recycled view report the provider it now shows.
        viewHolder.itemView.setOnClickListener(
                new FavoriteClickListener(this, provider, (byte) 5));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_category, parent, false);
        return new CategoryViewHolder(view);
    }
}

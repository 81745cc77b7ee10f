/*
 * Looks up the title, icon and background views of a provider chip once, when the holder is
 * created, so binding can set them without searching again. A view ID missing from the inflated
 * layout leaves that field null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kim.funtime.app.R;

/**
 * Holder of one provider chip (item_category).
 */
public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final ImageView icon;
    public final View background;

    public CategoryViewHolder(View view) {
        super(view);
        title = view.findViewById(R.id.category_title);
        icon = view.findViewById(R.id.category_icon);
        background = view.findViewById(R.id.category_background);
    }
}

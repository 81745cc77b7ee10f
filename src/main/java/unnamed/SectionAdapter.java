/*
 * Binds each ParentModel category to one row of the list. Every bind sets the title and wires "see
 * all" to a ClickDispatcher of kind 6. It then shows either a shimmer placeholder or a new nested
 * poster list, depending on whether the category has children and whether its reply has arrived.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.List;

import kim.funtime.app.R;
import kim.nested.recyclerview.Models.ParentModel;

/**
 * One row per category: its title, a "see all" action and a horizontal list of posters, with a
 * shimmer until the category's reply is in.
 */
public final class SectionAdapter extends RecyclerView.Adapter {
    /**
     * Used as given: its size and order are the rows shown.
     */
    public final List<ParentModel> sections;

    public SectionAdapter(List<ParentModel> sections) {
        this.sections = sections;
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final View seeAll;
        public final RecyclerView recyclerView;
        public final ShimmerFrameLayout shimmer;

        public RowHolder(View view) {
            super(view);
            title = view.findViewById(R.id.section_title);
            seeAll = view.findViewById(R.id.btn_see_all);
            recyclerView = view.findViewById(R.id.section_recycler);
            shimmer = view.findViewById(R.id.section_shimmer);
            // The nested list scrolls sideways; its layout manager is set once per holder, so
            // recycled rows keep it.
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
        }
    }

    @Override
    public final int getItemCount() {
        return this.sections.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Every row uses the same layout, so that layout's resource id serves as the single view
        // type.
        return R.layout.item_section;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_section, parent, false);
        return new RowHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RowHolder holder = (RowHolder) viewHolder;
        ParentModel parent = this.sections.get(position);
        holder.title.setText(parent.getGenre().getName());
        // A new listener is made on each bind so that a recycled row always points at its current
        // category.
        holder.seeAll.setOnClickListener(new ClickDispatcher(parent, (byte) 6));
        List children = parent.getChildren();
        if (children == null || children.isEmpty()) {
            // A row whose reply is in but left no titles shows neither shimmer nor posters.
            if (parent.isLoaded()) {
                holder.shimmer.stopShimmer();
                holder.shimmer.setVisibility(View.GONE);
            } else {
                holder.shimmer.setVisibility(View.VISIBLE);
                holder.shimmer.startShimmer();
            }
            // The nested list stays hidden in both empty cases, so a recycled row never shows its
            // previous category's posters.
            holder.recyclerView.setVisibility(View.GONE);
            return;
        }
        // With children present, the shimmer's animation is stopped before the view is hidden, so
        // it does not keep running.
        holder.shimmer.stopShimmer();
        holder.shimmer.setVisibility(View.GONE);
        holder.recyclerView.setVisibility(View.VISIBLE);
        // A new RecommendationAdapter is made on each bind from the children and the category's
        // type, with its row layout set to item_poster_row.
        RecommendationAdapter adapter = new RecommendationAdapter(children, parent.getType());
        adapter.itemLayout = R.layout.item_poster_row;
        holder.recyclerView.setAdapter(adapter);
    }
}

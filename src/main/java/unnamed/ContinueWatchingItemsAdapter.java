/*
 * Binds WatchHistory records to the rows of the continue-watching list. Each row is inflated from
 * item_continue_watching and wrapped in a ContinueWatchingViewHolder that also receives the parent
 * adapter. Each bind reads the record at that position and fills the title, the poster, a
 * percentage progress bar and an optional season and episode label. The list is read by position
 * on every bind, so it must match the size RecyclerView was last told about.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kim.funtime.app.R;
import kim.nested.recyclerview.Database.WatchHistory;
import kim.nested.recyclerview.Utils.ImageLoader;

/**
 * Items of the continue-watching row: poster, progress, title and "S1 E2" for episodes. The item
 * tap is wired by ContinueWatchingViewHolder.
 */
public final class ContinueWatchingItemsAdapter extends RecyclerView.Adapter {
    public final ContinueWatchingAdapter parent;
    /**
     * The caller's list reference is stored as given, and its elements are cast to WatchHistory
     * only when bound. Anything else in the list fails at bind time.
     */
    public final List items;

    public ContinueWatchingItemsAdapter(ContinueWatchingAdapter parent, List items) {
        this.parent = parent;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so that the layout params from the XML apply.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_continue_watching, viewGroup, false);
        return new ContinueWatchingViewHolder(this.parent, view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ContinueWatchingViewHolder holder = (ContinueWatchingViewHolder) viewHolder;
        WatchHistory history = (WatchHistory) this.items.get(position);
        holder.title.setText(history.getTitle());
        ImageLoader.load(holder.itemView.getContext(), history.getPoster(), holder.poster);
        long duration = history.getDuration();
        // The percentage is computed in long arithmetic before the int cast. For example, position
        // 30000 and duration 120000 give 3000000 / 120000 = 25. A duration of zero or less shows 0
        // instead of dividing by zero.
        holder.progress.setProgress(duration > 0 ? (int) (history.getPosition() * 100 / duration) : 0);
        // A season number above zero marks an episode: season 1, episode 2 shows "S1 E2".
        if (history.getSeasonNumber() > 0) {
            holder.subtitle.setVisibility(View.VISIBLE);
            holder.subtitle.setText("S" + history.getSeasonNumber() + " E" + history.getEpisodeNumber());
        } else {
            // Hiding the label explicitly matters because rows are recycled. A holder last bound
            // to an episode would otherwise keep its label.
            holder.subtitle.setVisibility(View.GONE);
        }
    }
}

/*
 * Binds WatchHistory entries from items into item_history rows, loads posters through ImageLoader
 * and sends taps to callback. context, items and callback are public fields with no constructor,
 * so they must be set before the adapter is used.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kim.funtime.app.R;
import kim.nested.recyclerview.Database.WatchHistory;
import kim.nested.recyclerview.Utils.ImageLoader;

/**
 * Rows of the watch-history sheet: poster, title, "S1 E2" for episodes and progress; a tap goes to
 * callback.
 */
public final class HistoryAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<WatchHistory> items;
    public HistoryActionListener callback;

    @Override
    public final int getItemCount() {
        // Throws if items was never assigned.
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_history, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WatchHistory history = this.items.get(position);
        View view = holder.itemView;
        ImageView poster = view.findViewById(R.id.history_poster);
        TextView title = view.findViewById(R.id.history_title);
        TextView subtitle = view.findViewById(R.id.history_subtitle);
        ProgressBar progress = view.findViewById(R.id.history_progress);
        title.setText(history.getTitle());
        ImageLoader.load(this.context, history.getPoster(), poster);
        // A season of 0 or less marks a movie.
        if (history.getSeasonNumber() > 0) {
            subtitle.setText("S" + history.getSeasonNumber() + " E" + history.getEpisodeNumber());
        } else {
            subtitle.setText("Movie");
        }
        long duration = history.getDuration();
        // Percent watched, in long arithmetic: position 30000 of duration 120000 gives 25; a zero
        // or negative duration shows 0 and avoids dividing by zero.
        progress.setProgress(duration > 0 ? (int) (history.getPosition() * 100 / duration) : 0);
        // A new listener on every bind captures this row's entry, so a reused view reports the
        // history it currently shows.
        view.setOnClickListener(v -> this.callback.onHistorySelected(history));
    }
}

/*
 * A RecyclerView adapter that binds Episode models to item_episode rows. Each row shows a name and
 * a selected state. Callers pick the selection by episode number, setSelected turns that into a
 * list index, and binding compares positions against that index. Clicks report the row's current
 * adapter position, not the episode number, so the listener must look the episode up in the same
 * list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kim.funtime.app.R;
import kim.nested.recyclerview.Models.Episode;

/**
 * The detail page's horizontal episode list. A tap hands the episode's position to
 * onEpisodeClickListener; selectedPosition is the index of the highlighted episode, or -1.
 */
public final class EpisodeAdapter extends RecyclerView.Adapter<EpisodeAdapter.EpisodeHolder> {
    /**
     * This is an index into episodes, not an episode number, so it goes stale if the list is
     * replaced without another setSelected call.
     */
    public int selectedPosition = -1;
    public ArrayList<Episode> episodes = new ArrayList<>();
    public Context context;
    public SelectionListener onEpisodeClickListener;

    /**
     * Highlights the episode with the given episode number; -1 (or an unknown number) clears it.
     */
    public final void setSelected(int episodeNumber) {
        int index = -1;
        // A linear scan for the first matching number; if numbers repeat, the earliest index wins.
        for (int i = 0; i < episodes.size(); i++) {
            if (episodes.get(i).getEpisodeNumber() == episodeNumber) {
                index = i;
                break;
            }
        }
        selectedPosition = index;
        // A full refresh is used because the previously highlighted index is not kept, so both the
        // old and the new row are redrawn.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return episodes.size();
    }

    @Override
    public final EpisodeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_episode, parent, false);
        return new EpisodeHolder(view);
    }

    @Override
    public final void onBindViewHolder(EpisodeHolder holder, int position) {
        Episode episode = episodes.get(position);
        // A null name falls back to the number, so episode 3 shows "Episode 3".
        holder.name.setText(episode.getName() != null ? episode.getName() : "Episode " + episode.getEpisodeNumber());
        // Rows are recycled, so the selected state is set on every bind, not only on the
        // highlighted row.
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind, so it stays correct
            // after items move. NO_POSITION, which appears while a row is being removed, is
            // ignored, as is a missing listener.
            int pos = holder.getBindingAdapterPosition();
            if (pos != RecyclerView.NO_POSITION && onEpisodeClickListener != null) {
                onEpisodeClickListener.onSelected(pos);
            }
        });
    }

    public static final class EpisodeHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public EpisodeHolder(View view) {
            super(view);
            name = view.findViewById(R.id.episode_name);
        }
    }
}

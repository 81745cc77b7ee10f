/*
 * Looks up the poster, progress bar and two text views of a continue-watching row once, and keeps
 * the adapter it belongs to.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kim.funtime.app.R;

public final class ContinueWatchingViewHolder extends RecyclerView.ViewHolder {
    public final ImageView poster;
    public final ProgressBar progress;
    public final TextView title;
    public final TextView subtitle;
    public final ContinueWatchingAdapter adapter;

    public ContinueWatchingViewHolder(ContinueWatchingAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        poster = view.findViewById(R.id.continue_watching_poster);
        progress = view.findViewById(R.id.continue_watching_progress);
        title = view.findViewById(R.id.continue_watching_title);
        subtitle = view.findViewById(R.id.continue_watching_subtitle);
        // The whole row view is clickable, and each row gets its own ClickDispatcher built from
        // this holder with code 0.
        view.setOnClickListener(new ClickDispatcher(this, (byte) 0));
    }
}

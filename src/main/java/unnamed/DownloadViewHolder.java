/*
 * Caches the views of one download row when the holder is built. Binding code can then set the
 * title, metadata, progress, and the play, delete, cancel and action controls without repeated
 * lookups.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kim.funtime.app.R;

public final class DownloadViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;
    public final TextView metaText;
    public final ProgressBar progressBar;
    public final ImageView playButton;
    public final ImageView deleteButton;
    public final TextView cancelButton;
    public final TextView actionButton;
    public final View controlsLayout;

    /**
     * Each findViewById runs once per holder. An id missing from the inflated layout leaves that
     * field null.
     */
    public DownloadViewHolder(View view) {
        super(view);
        titleText = view.findViewById(R.id.text_title);
        metaText = view.findViewById(R.id.text_meta);
        progressBar = view.findViewById(R.id.progress_bar);
        playButton = view.findViewById(R.id.btn_play);
        deleteButton = view.findViewById(R.id.btn_delete);
        cancelButton = view.findViewById(R.id.btn_cancel);
        actionButton = view.findViewById(R.id.btn_action);
        controlsLayout = view.findViewById(R.id.layout_controls);
    }
}

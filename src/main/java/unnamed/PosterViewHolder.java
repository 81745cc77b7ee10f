/*
 * Holds the views of one poster item, looked up once when the holder is created: the image, title,
 * subtitle, badge and play button.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kim.funtime.app.R;

public final class PosterViewHolder extends RecyclerView.ViewHolder {
    public final ImageView posterImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView badgeText;
    public final ImageView playButton;

    /**
     * Lookups run once per holder. Ids absent from the layout leave those fields null.
     */
    public PosterViewHolder(View view) {
        super(view);
        posterImage = view.findViewById(R.id.poster_image);
        titleText = view.findViewById(R.id.title_text);
        subtitleText = view.findViewById(R.id.subtitle_text);
        badgeText = view.findViewById(R.id.badge_text);
        playButton = view.findViewById(R.id.play_button);
    }
}

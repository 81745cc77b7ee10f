/*
 * Hands the stream's URL to whatever installed app handles a view intent for it, whichever dialog
 * button was pressed. kind is kept but does not change the action.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import kim.nested.recyclerview.Fragments.DetailFragment;
import kim.nested.recyclerview.api.MovieBoxApi;

/**
 * Opens a torrent stream (magnet link or .torrent URL) in an external app.
 */
public final class TorrentOpenListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final DetailFragment fragment;
    public final MovieBoxApi.MovieBoxStream stream;

    public TorrentOpenListener(DetailFragment fragment, MovieBoxApi.MovieBoxStream stream, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.stream = stream;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            // Uri.parse takes the URL string as it is, so one view intent covers both magnet links
            // and web URLs.
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stream.url)));
        } catch (ActivityNotFoundException e) {
            // When no app is registered for the URI, startActivity throws
            // ActivityNotFoundException, which becomes a short toast instead of a crash.
            Toast.makeText(fragment.getContext(), "No torrent app installed", Toast.LENGTH_SHORT).show();
        }
    }
}

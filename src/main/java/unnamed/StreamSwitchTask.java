/*
 * Restarts the detail fragment's player on the given stream, subtitles and quality list, carrying
 * over the old player's position.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kim.nested.recyclerview.Fragments.DetailFragment;
import kim.nested.recyclerview.api.MovieBoxApi;

/**
 * Fails the detail player over to another stream, keeping the current position.
 */
public final class StreamSwitchTask implements Runnable {
    public final FallbackPlayerListener listener;
    public final MovieBoxApi.MovieBoxStream stream;
    public final List subtitles;
    public final ArrayList qualities;
    public final String title;

    public StreamSwitchTask(FallbackPlayerListener listener, MovieBoxApi.MovieBoxStream stream, List subtitles, ArrayList qualities, String title) {
        this.listener = listener;
        this.stream = stream;
        this.subtitles = subtitles;
        this.qualities = qualities;
        this.title = title;
    }

    @Override
    public final void run() {
        DetailFragment f = listener.fragment;
        // A fragment that is no longer attached to a context gets no new player.
        if (f.getContext() == null) return;
        // With no player yet the new one starts from 0; otherwise it resumes where the old one
        // stood, for example 95000 ms in.
        long position = f.player != null ? f.player.getCurrentPosition() : 0L;
        f.setupPlayer(stream, subtitles, qualities, title, position);
    }
}

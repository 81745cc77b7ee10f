/*
 * Player listener that fails over between a detail fragment's candidate streams when playback
 * errors. It reads and edits the fragment's availableStreams and currentStreamIndex directly. It
 * then posts either an ErrorRunnable or a StreamSwitchTask to the activity's UI thread. The items,
 * extras and label held here are only forwarded to that switch task.
 */
package unnamed;

import android.util.Log;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import java.util.ArrayList;
import java.util.List;

import kim.nested.recyclerview.Fragments.DetailFragment;
import kim.nested.recyclerview.api.MovieBoxApi;

public final class FallbackPlayerListener implements Player.Listener {

  public final DetailFragment fragment;

  public final List items;

  public final ArrayList extras;

  public final String label;

  public FallbackPlayerListener(DetailFragment fragment, List items, ArrayList extras, String label) {
    this.fragment = fragment;
    this.items = items;
    this.extras = extras;
    this.label = label;
  }

  /**
   * On a playback error, drops the selected stream from the failover list and switches to the
   * first remaining one that has a non-empty URL, scanning from index 0. Each stream is thus tried
   * once before the error is shown.
   */
  public final void onPlayerError(PlaybackException playbackException) {
    Log.e("DetailFragment", "ExoPlayer error: " + playbackException.getMessage() + " (errorCode=" + playbackException.errorCode + ")", playbackException);
    DetailFragment detailFragment = this.fragment;
    // With no streams left there is nothing to remove or switch to, and no error runnable is
    // posted either.
    if (detailFragment.availableStreams == null || detailFragment.availableStreams.isEmpty()) {
      return;
    }
    // An index of -1 means no stream is selected, so a repeated error after a failed search
    // removes nothing.
    if (detailFragment.currentStreamIndex >= 0) {
      detailFragment.availableStreams.remove(detailFragment.currentStreamIndex);
      detailFragment.currentStreamIndex = -1;
    }
    // Stays -1 unless a remaining stream has a non-null, non-empty URL.
    int fallbackIndex = -1;
    // Example: streams [A, B, C] with A selected and B's URL empty. A is removed, leaving [B, C];
    // B is skipped, so fallbackIndex becomes 1 (C).
    for (int i = 0; i < detailFragment.availableStreams.size(); i++) {
      String url = ((MovieBoxApi.MovieBoxStream) detailFragment.availableStreams.get(i)).url;
      if (url != null && !url.isEmpty()) {
        fallbackIndex = i;
        break;
      }
    }
    if (fallbackIndex < 0) {
      Log.w("DetailFragment", "No more fallback streams available");
      // Without an attached activity the exhaustion is only logged.
      if (detailFragment.getActivity() != null) {
        detailFragment.getActivity().runOnUiThread(new ErrorRunnable(this, (byte) 16));
      }
      return;
    }
    Log.d("DetailFragment", StringBuilderHelper.surround(fallbackIndex, "Failing over to stream index ", ": ") + ((MovieBoxApi.MovieBoxStream) detailFragment.availableStreams.get(fallbackIndex)).url);
    // The index is set before the UI task is posted, so a later error removes this stream.
    detailFragment.currentStreamIndex = fallbackIndex;
    MovieBoxApi.MovieBoxStream stream = (MovieBoxApi.MovieBoxStream) detailFragment.availableStreams.get(fallbackIndex);
    if (detailFragment.getActivity() != null) {
      detailFragment.getActivity().runOnUiThread(new StreamSwitchTask(this, stream, this.items, this.extras, this.label));
    }
  }
}

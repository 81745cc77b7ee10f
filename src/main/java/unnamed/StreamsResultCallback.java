/*
 * Receives stream lookup results for the detail screen and runs them on the activity's UI thread,
 * together with the request id this callback was created with. Errors are logged and then also
 * posted to the UI thread.
 */
package unnamed;

import android.util.Log;

import java.util.List;

import kim.nested.recyclerview.Fragments.DetailFragment;
import kim.nested.recyclerview.api.MovieBoxApi;

public final class StreamsResultCallback implements MovieBoxApi.StreamsCallback {
    public final DetailFragment fragment;
    public final long requestId;

    public StreamsResultCallback(DetailFragment detailFragment, long j) {
        this.fragment = detailFragment;
        this.requestId = j;
    }

    @Override
    public final void onError(Exception e) {
        Log.e("DetailFragment", "getStreams onError: " + e.getMessage(), e);
        DetailFragment detailFragment = this.fragment;
        if (detailFragment.getActivity() == null) {
            return;
        }
        detailFragment.getActivity().runOnUiThread(new ErrorRunnable(this, (byte) 18));
    }

    @Override
    public final void onResult(List streams, List subtitles) {
        Log.d("DetailFragment", "getStreams onResult: streams=" + streams.size());
        DetailFragment detailFragment = this.fragment;
        // A fragment no longer attached to an activity drops the outcome after logging.
        if (detailFragment.getActivity() == null) {
            return;
        }
        detailFragment.getActivity().runOnUiThread(new DetailTask(this, streams, this.requestId, subtitles, (byte) 1));
    }
}

/*
 * Bridges MovieBoxApi's details callback to DetailFragment. Both outcomes are dropped when the
 * fragment has no activity; otherwise they are posted through that activity as DispatchRunnable
 * tasks carrying this callback and the payload.
 */
package unnamed;

import kim.nested.recyclerview.Fragments.DetailFragment;
import kim.nested.recyclerview.api.MovieBoxApi;

/**
 * Receives a title's details and hands them to the UI thread (DispatchRunnable 17, or 18 on error).
 */
public final class DetailsCallback implements MovieBoxApi.DetailsCallback {
    public final DetailFragment fragment;

    public DetailsCallback(DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(MovieBoxApi.MovieBoxDetail detail) {
        // With no activity the fragment is detached, so there is no thread to post to and the
        // detail is dropped.
        if (fragment.getActivity() == null) return;
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise.
        fragment.getActivity().runOnUiThread(new DispatchRunnable(this, detail, (byte) 17));
    }

    @Override
    public final void onError(Exception e) {
        if (fragment.getActivity() == null) return;
        fragment.getActivity().runOnUiThread(new DispatchRunnable(this, e, (byte) 18));
    }
}

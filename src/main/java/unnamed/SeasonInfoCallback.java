/*
 * Moves the season request's result onto the UI thread by wrapping it in DispatchRunnable kind 20
 * and running it on the activity; failures are only logged.
 */
package unnamed;

import android.util.Log;

import java.util.List;

import kim.nested.recyclerview.Fragments.DetailFragment;
import kim.nested.recyclerview.api.MovieBoxApi;

/**
 * Receives a series' seasons and hands them to the UI thread (DispatchRunnable 20).
 */
public final class SeasonInfoCallback implements MovieBoxApi.SeasonCallback {
    public final DetailFragment fragment;

    public SeasonInfoCallback(DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(List<MovieBoxApi.MovieBoxSeason> seasons) {
        // A detached fragment has no activity, so a late result is dropped instead of reaching a
        // view that is gone.
        if (fragment.getActivity() == null) return;
        fragment.getActivity().runOnUiThread(new DispatchRunnable(this, seasons, (byte) 20));
    }

    @Override
    public final void onError(Exception e) {
        Log.e("DetailFragment", "Failed to load seasons: " + e.getMessage());
    }
}

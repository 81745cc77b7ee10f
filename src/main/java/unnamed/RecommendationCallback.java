/*
 * Bridges the recommendations request to the detail page: a page of results, or an empty list on
 * failure, is posted to the UI thread as a DispatchRunnable of kind 15.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import kim.nested.recyclerview.Fragments.DetailFragment;
import kim.nested.recyclerview.api.MovieBoxApi;

/**
 * Receives one page of recommendations and hands it to the UI thread (DispatchRunnable 15).
 */
public final class RecommendationCallback implements MovieBoxApi.SearchCallback {
    public final DetailFragment fragment;

    public RecommendationCallback(DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(List<MovieBoxApi.MovieBoxItem> items) {
        // A fragment without an activity is detached, so the page is dropped instead of posted.
        if (fragment.getActivity() == null) return;
        fragment.getActivity().runOnUiThread(new DispatchRunnable(this, items, (byte) 15));
    }

    @Override
    public final void onError(Exception e) {
        Log.e("DetailFragment", "Failed to load recommendations: " + e.getMessage());
        if (fragment.getActivity() == null) return;
        // An empty page clears the loading state like a real one.
        fragment.getActivity().runOnUiThread(new DispatchRunnable(this, new ArrayList<MovieBoxApi.MovieBoxItem>(), (byte) 15));
    }
}

package unnamed;

import android.util.Log;

import androidx.fragment.app.Fragment;

import java.util.List;

import kim.nested.recyclerview.Fragments.DetailFragment;
import kim.nested.recyclerview.api.MovieBoxApi;

    /**
     * Callback for the dubs API call that hands the results to the UI thread
     * of the fragment's activity.
     */
    public final class DetailDubsCallback implements MovieBoxApi.DubsCallback {
        /**
         * The fragment that initiated the API call. Its {@code getActivity()}
         * is checked for null before touching the UI.
         */
        public final DetailFragment fragment;

        /**
         * Creates a new callback bound to the given fragment.
         *
         * @param fragment the fragment to post results to
         */
        public DetailDubsCallback(DetailFragment fragment) {
            // Kept so onResult can reach the fragment's activity and pass itself into
            // DispatchRunnable.
            this.fragment = fragment;
        }

        @Override
        public final void onResult(List results) {
            Fragment fragment = this.fragment;
            if (fragment.getActivity() == null) return; // fragment no longer attached
            // Results are posted to the UI thread, so DispatchRunnable touches views only there.
            fragment.getActivity().runOnUiThread(
                    new DispatchRunnable(this, results, (byte) 19));
        }

        @Override
        public final void onError(Exception e) {
            // Errors are only logged; the UI is left unchanged and nothing is retried.
            Log.e("DetailFragment", "Failed to load dubs: " + e.getMessage());
        }
    }

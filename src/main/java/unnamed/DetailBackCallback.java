package unnamed;

import androidx.activity.OnBackPressedCallback;

import kim.nested.recyclerview.Fragments.DetailFragment;

/**
 * The first back press leaves fullscreen. A later press, once the cooldown has passed, leaves the
 * fragment.
 */
public final class DetailBackCallback extends OnBackPressedCallback {
    public final DetailFragment fragment;

    // Time of the last fullscreen exit; back presses shortly after it are ignored
    public long lastBackPressTime = 0;
    private static final long BACK_COOLDOWN_MS = 500;

    public DetailBackCallback(DetailFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        // Fullscreen detection: checks the configuration; the display rotation is logged beside it
        boolean isLandscape = fragment.getResources().getConfiguration().orientation
                == android.content.res.Configuration.ORIENTATION_LANDSCAPE;

        // Rotation of the activity's display, or -1 without an activity
        int rotation = fragment.getActivity() != null
                ? fragment.getActivity().getWindowManager().getDefaultDisplay().getRotation()
                : -1;
        // A rotation of -1 (no activity) counts as not landscape.
        boolean isRotatedLandscape =
                rotation == android.view.Surface.ROTATION_90 ||
                        rotation == android.view.Surface.ROTATION_270;

        android.util.Log
                .e("DetailFragment", "=== BACK PRESSED ===");
        android.util.Log
                .e("DetailFragment", "isPlayerFullscreen=" + fragment.isPlayerFullscreen);
        android.util.Log
                .e("DetailFragment", "isLandscape(config)=" + isLandscape);
        android.util.Log
                .e("DetailFragment", "isRotatedLandscape(display)=" + isRotatedLandscape);
        android.util.Log
                .e("DetailFragment", "customPlayerView.isFullscreen="
                        + (fragment.customPlayerView != null ? fragment.customPlayerView.fullscreen : "null"));

        // The flag or a landscape configuration is treated as fullscreen. A landscape configuration
        // exits fullscreen even when the flag is false. The display rotation is only logged: on a
        // device whose natural orientation is landscape, upright is a rotation of 90 or 270.
        if (fragment.isPlayerFullscreen || isLandscape) {
            // Exit fullscreen directly
            android.util.Log
                    .e("DetailFragment", "Back -> Exiting fullscreen DIRECTLY");
            // The exit time is stamped so that a back press within 500 ms afterwards is ignored
            // instead of closing the fragment.
            lastBackPressTime = System.currentTimeMillis();
            fragment.isPlayerFullscreen = false;

            // Update customPlayerView state
            if (fragment.customPlayerView != null) {
                fragment.customPlayerView.setFullscreen(false);
            }

            // Force portrait orientation via the activity
            if (fragment.getActivity() != null) {
                fragment.getActivity().setRequestedOrientation(
                        android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            fragment.setPlayerFullscreen(false);
        } else {
            // Check cooldown - ignore back if we just exited fullscreen
            long timeSinceLastBack = System.currentTimeMillis() - lastBackPressTime;
            // The cooldown is checked only outside fullscreen. For example, a press 300 ms after
            // an exit is swallowed, while one at 600 ms proceeds.
            if (timeSinceLastBack < BACK_COOLDOWN_MS) {
                android.util.Log.e("DetailFragment",
                        "Back -> Ignoring (cooldown, " + timeSinceLastBack + "ms since exit)");
                return;
            }

            android.util.Log.e("DetailFragment", "Back -> Exiting fragment");
            // The callback is disabled before re-dispatching; otherwise the dispatcher would hand
            // the press straight back to this callback. It stays disabled afterwards.
            setEnabled(false);
            // requireActivity throws if the fragment is no longer attached.
            fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        }
    }
}

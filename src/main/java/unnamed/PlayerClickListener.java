/*
 * Handles taps on the custom player's controls, with one listener per control and a byte code
 * choosing the action: playback, track and speed pickers, locking, back navigation or fullscreen.
 * The fullscreen branch toggles the player view first. If a listener is set, it casts that
 * listener to DetailActionListener and applies the new state to the detail fragment's activity
 * window, setting orientation, system UI flags and display-cutout mode.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.ComponentActivity;

import kim.nested.recyclerview.Fragments.DetailFragment;
import kim.nested.recyclerview.player.ui.CustomPlayerView;

public final class PlayerClickListener implements View.OnClickListener {
    public final byte action;

    public final CustomPlayerView playerView;

    public PlayerClickListener(CustomPlayerView playerView, byte action) {
        this.action = action;
        this.playerView = playerView;
    }

    @Override public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Play and pause do nothing when no player is attached to the view.
                if (playerView.playerView.getPlayer() != null) {
                    playerView.playerView.getPlayer().play();
                }
                break;
            case 1:
                if (playerView.playerView.getPlayer() != null) {
                    playerView.playerView.getPlayer().pause();
                }
                break;
            case 2:
                playerView.showAudioSelector();
                break;
            case 3:
                playerView.showSubtitleSelector();
                break;
            case 4:
                playerView.showQualitySelector();
                break;
            case 5:
                playerView.lockControls();
                break;
            case 6:
                playerView.unlockControls();
                break;
            case 7:
                playerView.showSpeedSelector();
                break;
            case 8:
                // Back goes through the ComponentActivity dispatcher so that registered back
                // callbacks run. A plain Activity falls back to onBackPressed, and any other
                // context is ignored.
                if (playerView.getContext() instanceof ComponentActivity) {
                    ((ComponentActivity) playerView.getContext()).getOnBackPressedDispatcher().onBackPressed();
                } else if (playerView.getContext() instanceof Activity) {
                    ((Activity) playerView.getContext()).onBackPressed();
                }
                break;
            // Any code not listed above, such as 9, toggles fullscreen.
            default:
                playerView.setFullscreen(!playerView.fullscreen);
                final FullscreenListener listener = playerView.fullscreenListener;
                if (listener != null) {
                    // The state is read after setFullscreen, so the fragment receives the new
                    // value.
                    final boolean fullscreen = playerView.fullscreen;
                    // A FullscreenListener of any other type fails this cast.
                    final DetailFragment fragment = ((DetailActionListener) listener).fragment;
                    Log.d("DetailFragment", "FullscreenListener called: " + fullscreen);
                    fragment.isPlayerFullscreen = fullscreen;

                    // With no activity attached, the fragment's flag is still updated but the
                    // window is left unchanged.
                    if (fragment.getActivity() != null) {
                        Window window = fragment.getActivity().getWindow();
                        // Entering fullscreen allows either landscape direction, hides the status
                        // and navigation bars in sticky immersive mode, and lets content extend
                        // into short-edge cutouts.
                        if (fullscreen) {
                            // Enter fullscreen
                            fragment.requireActivity()
                                    .setRequestedOrientation(
                                            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                            window.getDecorView()
                                    .setSystemUiVisibility(
                                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

                            WindowManager.LayoutParams attrs = window.getAttributes();
                            attrs.layoutInDisplayCutoutMode =
                                    WindowManager.LayoutParams
                                            .LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                            window.setAttributes(attrs);
                        } else {
                            // Exit fullscreen
                            fragment.requireActivity()
                                    .setRequestedOrientation(
                                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            // Leaving fullscreen forces portrait, restores the system bars, clears
                            // FLAG_FULLSCREEN and returns the cutout mode to default.
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                            WindowManager.LayoutParams attrs = window.getAttributes();
                            attrs.layoutInDisplayCutoutMode =
                                    WindowManager.LayoutParams
                                            .LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
                            window.setAttributes(attrs);
                        }
                    }
                }
                break;
        }
    }
}

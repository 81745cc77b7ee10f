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

/**
 * One listener class for all player controls; action picks the control.
 */
public final class PlayerClickListener implements View.OnClickListener {
    public final byte action;

    public final CustomPlayerView playerView;

    public PlayerClickListener(CustomPlayerView playerView, byte action) {
        this.action = action;
        this.playerView = playerView;
    }

    @Override public final void onClick(View view) {
        // 0 play, 1 pause, 2 audio, 3 subtitles, 4 quality, 5 lock, 6 unlock, 7 speed, 8 back. Any
        // other code toggles fullscreen.
        switch (this.action) {
            case 0:
                final CustomPlayerView p = this.playerView;
                // Play and pause do nothing while no player is attached.
                if (p.playerView.getPlayer() != null) {
                    p.playerView.getPlayer().play();
                }
                break;
            case 1:
                final CustomPlayerView p1 = this.playerView;
                if (p1.playerView.getPlayer() != null) {
                    p1.playerView.getPlayer().pause();
                }
                break;
            case 2:
                final CustomPlayerView p2 = this.playerView;
                p2.showAudioSelector();
                break;
            case 3:
                final CustomPlayerView p3 = this.playerView;
                p3.showSubtitleSelector();
                break;
            case 4:
                final CustomPlayerView p4 = this.playerView;
                p4.showQualitySelector();
                break;
            case 5:
                final CustomPlayerView p5 = this.playerView;
                p5.lockControls();
                break;
            case 6:
                final CustomPlayerView p6 = this.playerView;
                p6.unlockControls();
                break;
            case 7:
                final CustomPlayerView p7 = this.playerView;
                p7.showSpeedSelector();
                break;
            case 8:
                final CustomPlayerView p8 = this.playerView;
                // The ComponentActivity dispatcher runs registered back callbacks first. A plain
                // Activity falls back to onBackPressed, and any other context ignores the click.
                if (p8.getContext() instanceof ComponentActivity) {
                    ((ComponentActivity) p8.getContext()).getOnBackPressedDispatcher().onBackPressed();
                } else if (p8.getContext() instanceof Activity) {
                    ((Activity) p8.getContext()).onBackPressed();
                }
                break;
            default:
                final CustomPlayerView p9 = this.playerView;
                // The state is toggled before the listener runs, so the fragment receives the new
                // value.
                p9.setFullscreen(!p9.fullscreen);
                final FullscreenListener listener = p9.fullscreenListener;
                if (listener != null) {
                    final boolean fullscreen = p9.fullscreen;
                    // The listener must be a DetailActionListener for this cast to succeed.
                    final DetailFragment fragment = ((DetailActionListener) listener).fragment;
                    Log.d("DetailFragment", "FullscreenListener called: " + fullscreen);
                    fragment.isPlayerFullscreen = fullscreen;

                    // The flag is recorded even when the fragment is detached; only the window
                    // changes are skipped then.
                    if (fragment.getActivity() != null) {
                        Window window = fragment.getActivity().getWindow();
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
                            // SHORT_EDGES lets content extend into the display cutout area.
                            attrs.layoutInDisplayCutoutMode =
                                    WindowManager.LayoutParams
                                            .LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                            window.setAttributes(attrs);
                        } else {
                            // Exit fullscreen
                            fragment.requireActivity()
                                    .setRequestedOrientation(
                                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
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

/*
 * Turns touch gestures on a CustomPlayerView into player actions. A long press plays at double
 * speed, a double tap seeks back or forward by side, a single tap toggles the controller, a
 * horizontal drag scrubs, and a vertical drag sets window brightness on the left half or music
 * volume on the right. onDown resets the per-gesture state; onScroll picks a mode on the first
 * scroll and keeps it until the next onDown. Feedback goes through the view's gestureIndicator,
 * gestureIcon and gestureText. Brightness and volume steps also schedule seekResetTask one second
 * later.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;

import androidx.media3.exoplayer.ExoPlayer;

import kim.funtime.app.R;
import kim.nested.recyclerview.player.ui.CustomPlayerView;

public final class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Values for currentMode. Seeking is tracked in the separate seeking flag, not as a mode.
     */
    static final int MODE_BRIGHTNESS = 2;
    static final int MODE_VOLUME = 3;
    static final int MODE_NONE = 1;

    public final AudioManager audioManager;
    /**
     * Read once at construction; volume clamping and the percent label use this STREAM_MUSIC
     * maximum.
     */
    public final int maxVolume;
    public final Activity activity;
    public final CustomPlayerView playerView;
    public final ScaleGestureDetector scaleDetector;
    public int currentMode = MODE_NONE;
    /**
     * -1 means not yet captured in this gesture. onDown resets it, and the first brightness scroll
     * fills it.
     */
    public float startBrightness = -1f;
    public int startVolume = -1;
    public boolean seeking = false;
    /**
     * This lock is checked only by onScroll, together with the view's own locked flag. The other
     * gestures check only the view's flag, or no lock at all.
     */
    public boolean locked = false;

    public PlayerGestureListener(Activity activity, CustomPlayerView playerView) {
        this.activity = activity;
        this.playerView = playerView;
        this.audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        this.maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        this.scaleDetector = new ScaleGestureDetector(activity, new PlayerScaleListener(this));
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        currentMode = MODE_NONE;
        startBrightness = -1f;
        startVolume = -1;
        seeking = false;
        // The drag distance restarts at zero. The start position comes from the player now, or
        // stays -1 when there is none, in which case onScroll fills it on the first seek step.
        playerView.seekDragDistance = 0f;
        playerView.gestureStartPosition = -1;
        ExoPlayer p = (ExoPlayer) playerView.playerView.getPlayer();
        if (p != null) {
            playerView.gestureStartPosition = p.getCurrentPosition();
        }
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        CustomPlayerView view = playerView;
        if (view.locked || view.playerView == null || view.playerView.getPlayer() == null) {
            return;
        }
        ExoPlayer p = (ExoPlayer) view.playerView.getPlayer();
        // Only a playing player is boosted; a long press while paused does nothing.
        if (p.isPlaying()) {
            // speedBoostActive keeps a repeated long press from saving 2.0 as playbackSpeed and losing
            // the earlier speed.
            if (!view.speedBoostActive) {
                view.speedBoostActive = true;
                view.playbackSpeed = p.getPlaybackParameters().speed;
                p.setPlaybackSpeed(2.0f);

                if (view.gestureIndicator != null) {
                    view.gestureIndicator.setAlpha(1f);
                    view.gestureIndicator.setVisibility(View.VISIBLE);
                    if (view.gestureIcon != null) {
                        view.gestureIcon.setVisibility(View.GONE);
                    }
                    if (view.gestureText != null) {
                        view.gestureText.setText("2x Speed");
                    }
                }
            }
        }
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        CustomPlayerView view = playerView;
        if (view.locked) {
            return true;
        }

        int w = view.getWidth();
        // Splits at the horizontal midpoint. On a 1080-pixel-wide view, a tap at x 400 seeks back,
        // and a tap at x 540 or more seeks forward.
        if (e.getX() < w / 2f) {
            view.seekBackward();
        } else {
            view.seekForward();
        }
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        CustomPlayerView view = playerView;
        // A non-zero accumulatedSeekMs means a seek sequence is running and onSingleTapUp has
        // handled the tap, so the controller is not toggled.
        if (view.accumulatedSeekMs != 0) {
            return false;
        }

        if (view.playerView.isControllerFullyVisible()) {
            view.playerView.hideController();
        } else {
            view.playerView.showController();
        }
        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        CustomPlayerView view = playerView;
        // During a running seek sequence, each further tap seeks again by side. Otherwise the
        // superclass, which returns false, handles the tap.
        if (view.accumulatedSeekMs != 0) {
            int w = view.getWidth();
            if (e.getX() < w / 2f) {
                view.seekBackward();
            } else {
                view.seekForward();
            }
            return true;
        }

        return super.onSingleTapUp(e);
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (locked || playerView.locked) {
            return false;
        }
        if (e1 == null || e2 == null) {
            return false;
        }

        float dx = Math.abs(distanceX);
        float dy = Math.abs(distanceY);

        // The mode is chosen once, from total movement since the down event rather than this
        // step's distance. It then sticks until onDown, so a drag that turns from horizontal to
        // vertical keeps seeking.
        if (!seeking && currentMode == MODE_NONE) {
            float totalDistanceX = Math.abs(e2.getX() - e1.getX());
            // For a drag of 120 pixels right and 40 down, 120 > 40, so it seeks. A tie such as 50
            // and 50 goes to the vertical branch.
            float totalDistanceY = Math.abs(e2.getY() - e1.getY());

            // Horizontal drags seek; vertical drags change brightness (left half) or volume (right half).
            if (totalDistanceX > totalDistanceY) {
                seeking = true;
                if (playerView.playerView != null && playerView.playerView.isControllerFullyVisible()) {
                    playerView.playerView.hideController();
                }
            } else {
                int w = playerView.getWidth();
                // The side is taken from the down point e1, not from the finger's current
                // position.
                if (e1.getX() < w / 2f) {
                    currentMode = MODE_BRIGHTNESS;
                    if (playerView.playerView != null && playerView.playerView.isControllerFullyVisible()) {
                        playerView.playerView.hideController();
                    }
                    if (startBrightness == -1) {
                        startBrightness = activity.getWindow().getAttributes().screenBrightness;
                        // A negative screenBrightness means the window follows the system setting.
                        // The system value, 0 to 255, is then scaled to 0..1, so 128 becomes about
                        // 0.50; if it cannot be read, 0.5 is used.
                        if (startBrightness < 0) {
                            try {
                                int sysBrightness = Settings.System.getInt(
                                        activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                                startBrightness = sysBrightness / 255f;
                            } catch (Exception ex) {
                                startBrightness = 0.5f;
                            }
                        }
                    }
                } else {
                    currentMode = MODE_VOLUME;
                    if (playerView.playerView != null && playerView.playerView.isControllerFullyVisible()) {
                        playerView.playerView.hideController();
                    }
                    if (startVolume == -1) {
                        // Read once per gesture, so each later step is measured from the starting
                        // volume, not from the volume just set.
                        startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    }
                }
            }
        }

        if (seeking) {
            // distanceX is the previous position minus the current one, so it is negative when
            // moving right. Negating it makes a rightward drag seek forward.
            float deltaScale = -distanceX;
            ExoPlayer p = (ExoPlayer) playerView.playerView.getPlayer();
            if (p != null) {
                CustomPlayerView view = playerView;
                if (view.gestureStartPosition == -1) {
                    view.gestureStartPosition = p.getCurrentPosition();
                }

                long duration = p.getDuration();

                view.seekDragDistance += deltaScale;

                // Each pixel of total drag is worth 100 ms. A 250-pixel drag right gives an offset
                // of 25000 ms; a 30-pixel drag left gives -3000 ms.
                long offset = (long) (view.seekDragDistance * 100f);

                // The offset is added to the gesture's start position, so scroll steps do not
                // compound.
                long target = view.gestureStartPosition + offset;

                // The target is clamped to the range 0 to duration; an unknown duration (negative)
                // leaves the top open.
                if (target < 0) {
                    target = 0;
                }
                if (duration >= 0 && target > duration) {
                    target = duration;
                }

                if (view.gestureIndicator != null) {
                    view.gestureIndicator.setAlpha(1f);
                    view.gestureIndicator.setVisibility(View.VISIBLE);
                    if (view.gestureIcon != null) {
                        view.gestureIcon.setVisibility(View.GONE);
                    }
                    if (view.gestureText != null) {
                        long diff = target - view.gestureStartPosition;
                        String sign = (diff >= 0) ? "+" : "-";
                        // Shows the clamped offset in whole seconds, truncated. A diff of -3500 ms
                        // reads "- 3s", and a diff of 0 reads "+ 0s".
                        view.gestureText.setText(String.format("%s %ds", sign, Math.abs(diff) / 1000));
                    }
                }

                // Seeks on every scroll step, not only when the drag ends. Unlike brightness and
                // volume, this branch does not schedule seekResetTask.
                p.seekTo(target);
            }
        } else {
            if (currentMode == MODE_BRIGHTNESS) {
                float height = playerView.getHeight();
                // Measured from the down point, with upward movement positive and a gain of 1.5.
                // On an 800-pixel-high view, dragging up 400 pixels adds 0.75: a start of 0.2
                // becomes 0.95, and a start of 0.5 clamps to 1.
                float deltaBrightness = (e1.getY() - e2.getY()) / height * 1.5f;
                float newBrightness = startBrightness + deltaBrightness;
                newBrightness = Math.max(0f, Math.min(1f, newBrightness));

                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.screenBrightness = newBrightness;
                // Changes only this activity's window brightness, not the system setting.
                activity.getWindow().setAttributes(lp);

                int percent = (int) (newBrightness * 100);
                if (playerView.gestureIndicator != null) {
                    playerView.gestureIndicator.setAlpha(1f);
                    playerView.gestureIndicator.setVisibility(View.VISIBLE);
                    if (playerView.gestureIcon != null) {
                        playerView.gestureIcon.setVisibility(View.VISIBLE);
                        playerView.gestureIcon.setImageResource(R.drawable.ic_brightness_medium);
                    }
                    if (playerView.gestureText != null) {
                        playerView.gestureText.setText(percent + "%");
                    }
                    playerView.removeCallbacks(playerView.seekResetTask);
                    // Removing before posting restarts the one-second delay on each step, so
                    // seekResetTask runs once, a second after the last change.
                    playerView.postDelayed(playerView.seekResetTask, 1000L);
                }
            } else if (currentMode == MODE_VOLUME) {
                float height = playerView.getHeight();
                float deltaVolume = (e1.getY() - e2.getY()) / height * maxVolume * 1.5f;
                // With maxVolume 15 on an 800-pixel view, dragging up 200 pixels gives
                // 200/800*15*1.5 = 5.625. From a start of 4, the sum 9.625 truncates to 9.
                int newVolume = (int) (startVolume + deltaVolume);
                newVolume = Math.max(0, Math.min(maxVolume, newVolume));

                // Flags of 0 set the volume without showing the system volume panel; this view's
                // indicator is shown instead.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);

                // A volume of 9 out of 15 shows as 60%.
                int percent = (int) ((newVolume / (float) maxVolume) * 100);
                if (playerView.gestureIndicator != null) {
                    playerView.gestureIndicator.setAlpha(1f);
                    playerView.gestureIndicator.setVisibility(View.VISIBLE);
                    if (playerView.gestureIcon != null) {
                        playerView.gestureIcon.setVisibility(View.VISIBLE);
                        playerView.gestureIcon.setImageResource(R.drawable.ic_volume_up);
                    }
                    if (playerView.gestureText != null) {
                        playerView.gestureText.setText(percent + "%");
                    }
                    playerView.removeCallbacks(playerView.seekResetTask);
                    playerView.postDelayed(playerView.seekResetTask, 1000L);
                }
            }
        }

        return true;
    }
}

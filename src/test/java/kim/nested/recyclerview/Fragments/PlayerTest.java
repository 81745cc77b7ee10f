/*
 * Exercises the streaming player inside DetailFragment: the quality, dub, speed and subtitle
 * dialogs, lock and fullscreen, failover through a title's stream list, and taps, long presses and
 * drags on CustomPlayerView. play opens a title and waits for its first media item. choose stands
 * in for a tap in a selection dialog by reading the labels from the dialog's arguments. fail
 * raises a player error through the player's own listener set. touch dispatches one MotionEvent at
 * a time, so tests can control timing and position. Assertions run after pump has let the main
 * looper process what each action posted.
 */
package kim.nested.recyclerview.Fragments;

import static kim.nested.recyclerview.AppLauncher.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.media3.common.C;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.ExoPlaybackException;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import kim.funtime.app.R;
import kim.nested.recyclerview.player.ui.CustomPlayerView;

/** The streaming player on the title page: controls, gestures and stream failover. */
public class PlayerTest extends AppTestBase {

    /**
     * Waits until a player exists, has a current item, and that item's URI, read through playing,
     * contains path. path also names the wait in a failure message.
     */
    DetailFragment play(String id, String type, String path) throws InterruptedException {
        DetailFragment detail = open(id, type);
        await(path, () -> detail.player != null && detail.player.getCurrentMediaItem() != null
                && playing(detail).uri.toString().contains(path));
        return detail;
    }

    /** Picks an entry of the player's selection dialog (shown with the given tag), as a tap would. */
    void choose(String tag, String option) throws InterruptedException {
        // Lets the dialog fragment be added before it is looked up by tag.
        pump(100);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // The labels are in list order, so an index in this list is the position in the dialog's
        // list view.
        ArrayList<String> options = dialog.requireArguments().getStringArrayList("options");
        assertTrue(options + " has " + option, options.contains(option));
        // The last of equal labels (an HLS quality is listed after the MP4 of the same height).
        ((AlertDialog) dialog.getDialog()).getListView().performItemClick(null, options.lastIndexOf(option), 0);
        // Lets the pick's handlers and any new media item settle before the caller asserts.
        pump(100);
    }

    @Test
    public void controlsSwitchQualityAudioSpeedLockAndFullscreen() throws Exception {
        DetailFragment detail = play("t2002", "tv", "/t2002/1x1/720.mp4");
        CustomPlayerView view = detail.customPlayerView;
        // A title opens at 720p.
        assertEquals("720p", view.qualityText.getText().toString());

        view.qualityText.performClick();
        choose("QualitySelect", "360p");
        assertEquals("Switching to 360p", ShadowToast.getTextOfLatestToast());
        assertTrue(playing(detail).uri.toString().endsWith("/t2002/1x1/360.mp4"));
        // The switch keeps the MP4 MIME type and a VTT subtitle track on the new item.
        assertEquals(MimeTypes.VIDEO_MP4, playing(detail).mimeType);
        assertEquals(MimeTypes.TEXT_VTT, playing(detail).subtitleConfigurations.get(0).mimeType);

        assertEquals(View.VISIBLE, view.audioTrackButton.getVisibility());
        view.audioTrackButton.performClick();
        // The third dub option moves playback to another subject id, t2002-hi, at the same season
        // and episode, 1x1.
        choose("DubSelect", view.dubOptions.get(2).toString());
        await("Hindi dub", () -> playing(detail).uri.toString().contains("/t2002-hi/1x1/"));
        assertEquals("t2002-hi", detail.subjectId);

        view.speedContainer.performClick();
        choose("SpeedSelect", "1.5x");
        assertEquals(1.5f, detail.player.getPlaybackParameters().speed, 0.001f);

        // The subtitle dialog is used only once the player reports text track support.
        await("subtitle tracks", () -> detail.player.getCurrentTracks().isTypeSupported(C.TRACK_TYPE_TEXT));
        view.subtitleButton.performClick();
        choose("SubtitleSelect", "English");
        // English adds exactly one track selection override; None then disables the text track
        // type instead.
        assertEquals(1, detail.player.getTrackSelectionParameters().overrides.size());
        view.subtitleButton.performClick();
        choose("SubtitleSelect", "None");
        assertTrue(detail.player.getTrackSelectionParameters().disabledTrackTypes.contains(C.TRACK_TYPE_TEXT));

        // Locking shows the unlock button, and unlocking clears locked.
        view.lockButton.performClick();
        assertTrue(view.locked);
        assertEquals(View.VISIBLE, view.unlockButton.getVisibility());
        view.unlockButton.performClick();
        assertFalse(view.locked);

        view.fullscreenButton.performClick();
        assertTrue(detail.isPlayerFullscreen);
        // Fullscreen asks for sensor landscape, but the layout changes only when the configuration
        // changes, which the next lines simulate.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        // The device turns: the page gives the player the whole screen.
        Configuration land = new Configuration(activity.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(land);
        assertEquals(View.GONE, detail.mainRecyclerView.getVisibility());
        // Back leaves fullscreen first and stays on the page.
        activity.getOnBackPressedDispatcher().onBackPressed();
        // Back leaves fullscreen, asks for portrait again, shows the list, and the fragment stays
        // resumed.
        assertFalse(detail.isPlayerFullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, detail.mainRecyclerView.getVisibility());
        assertTrue(detail.isResumed());
    }

    @Test
    public void hlsQualityIsPlayedAsHls() throws Exception {
        // m1006 lists an HLS 720p entry after its MP4 720p. choose takes the last match, so the
        // HLS stream plays with the M3U8 MIME type.
        DetailFragment detail = play("m1006", "movie", "/m1006/0x0/720.mp4");
        detail.customPlayerView.qualityText.performClick();
        choose("QualitySelect", "720p");
        assertTrue(playing(detail).uri.toString().endsWith("/720/index.m3u8"));
        assertEquals(MimeTypes.APPLICATION_M3U8, playing(detail).mimeType);
    }

    @Test
    public void playerErrorFailsOverToTheNextStream() throws Exception {
        DetailFragment detail = play("m1001", "movie", "/m1001/0x0/720.mp4");
        // Playback starts at index 1, the 720p MP4. The first failure moves to index 0, the 360p
        // MP4.
        assertEquals(1, detail.currentStreamIndex);
        fail(detail);
        assertEquals(0, detail.currentStreamIndex);
        assertTrue(playing(detail).uri.toString().endsWith("/m1001/0x0/360.mp4"));
        // Each stream is tried once: the HLS one is next, and when it fails too the error shows.
        fail(detail);
        assertTrue(playing(detail).uri.toString().endsWith("/m1001/0x0/720/index.m3u8"));
        fail(detail);
        // After the third failure no stream is left, so a toast shows and the fake player layout
        // replaces the player.
        assertEquals("Playback failed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, detail.fakePlayerLayout.getVisibility());
    }

    /** The current player reports a network error to its listeners. */
    static void fail(DetailFragment detail) throws Exception {
        // The player's listener set is read by reflection so the error reaches the same listeners
        // a real failure would.
        Field field = detail.player.getClass().getDeclaredField("listeners");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        ListenerSet<Player.Listener> listeners = (ListenerSet<Player.Listener>) field.get(detail.player);
        // A source error with a network connection code, wrapping an IOException.
        PlaybackException error = ExoPlaybackException.createForSource(new IOException("reset"), PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED);
        listeners.sendEvent(Player.EVENT_PLAYER_ERROR, listener -> listener.onPlayerError(error));
        // Gives the fragment time to react, for example by starting the next stream, before the
        // caller asserts.
        pump(200);
    }

    @Test
    public void movieWithoutStreamsPlaysItsExtraStream() throws Exception {
        // m1010 has no streams, so its extra stream plays at 480p.
        DetailFragment detail = play("m1010", "movie", "/m1010/0x0/480.mp4");
        assertEquals("480p", detail.customPlayerView.qualityText.getText().toString());
    }

    @Test
    public void tapsAccumulateIntoOneSeekAndLongPressPlaysFasterUntilRelease() throws Exception {
        DetailFragment detail = play("m1007", "movie", "/m1007/0x0/720.mp4");
        await("ready", () -> detail.player.isPlaying());
        CustomPlayerView view = detail.customPlayerView;
        // Three quarters across puts the taps right of the centre, where the forward seek label is
        // filled.
        float x = view.getWidth() * 0.75f, y = view.getHeight() * 0.6f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {   // a double tap, then one more tap while the seek is pending
            // Each tap goes down at t and up 50 ms later; taps start 150 ms apart.
            touch(view, MotionEvent.ACTION_DOWN, t, t, x, y);
            touch(view, MotionEvent.ACTION_UP, t, t + 50, x, y);
            t += 150;
        }
        // Three taps show "+20s" while the seek is still pending.
        assertEquals("+20s", ((TextView) view.findViewById(R.id.text_seek_forward)).getText().toString());
        // After 800 ms the pending seek has run, and the accumulator is back to 0.
        pump(800);
        assertEquals(0, view.accumulatedSeekMs);
        assertTrue(detail.player.getCurrentPosition() > 5000);   // +20 s

        // A long press: down only, then 700 ms of looper time gives 2x speed. Lifting the finger
        // restores 1x.
        detail.player.seekTo(0);
        long down = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, down, down, x, y);
        pump(700);
        assertEquals(2.0f, detail.player.getPlaybackParameters().speed, 0.001f);
        touch(view, MotionEvent.ACTION_UP, down, SystemClock.uptimeMillis(), x, y);
        assertEquals(1.0f, detail.player.getPlaybackParameters().speed, 0.001f);
    }

    @Test
    public void aDragBeforeTheLengthIsKnownSeeksByTheDrag() throws Exception {
        DetailFragment detail = play("m1007", "movie", "/m1007/0x0/720.mp4");
        CustomPlayerView view = detail.customPlayerView;
        // Picking the first quality starts preparing a new stream. Without a pump the duration is
        // still unknown when the drag begins.
        view.qualityText.performClick();
        pump(100);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("QualitySelect");
        ((AlertDialog) dialog.getDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals(C.TIME_UNSET, detail.player.getDuration());   // the new stream is still being prepared
        float x = view.getWidth() * 0.3f, y = view.getHeight() * 0.5f;
        long t = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, t, t, x, y);
        touch(view, MotionEvent.ACTION_MOVE, t, t + 50, x + 80, y);
        // Worked: 155 px right becomes 15.5 s, and the label shows whole seconds, "+ 15s".
        touch(view, MotionEvent.ACTION_MOVE, t, t + 100, x + 155, y);   // 155 px right: 15.5 s on
        assertEquals("+ 15s", view.gestureText.getText().toString());
        touch(view, MotionEvent.ACTION_UP, t, t + 150, x + 155, y);
    }

    static void touch(View view, int action, long down, long at, float x, float y) {
        // The event is made 300 px lower and then moved back, so its local y is y while its raw y
        // stays y + 300.
        MotionEvent event = MotionEvent.obtain(down, at, action, x, y + 300, 0);
        event.offsetLocation(0, -300);
        view.dispatchTouchEvent(event);
        // Recycled after dispatch, so nothing may keep the event.
        event.recycle();
    }
}

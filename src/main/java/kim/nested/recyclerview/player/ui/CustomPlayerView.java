/*
 * Wraps a media3 PlayerView in a FrameLayout that inflates its own layout, finds the controller's
 * buttons, and wires click, touch and controller-visibility listeners once in initViews. Audio,
 * quality, speed and subtitle choices are offered through SelectionDialogFragment on the enclosing
 * FragmentActivity. Their options come from the attached ExoPlayer's current tracks, or from the
 * dub and quality lists the host fills, and each dialog is handed a listener object that applies
 * the pick. setPlayer registers a PlayerStateListener and syncs the play/pause and track buttons,
 * while lock state, fullscreen icon and an accumulated ten-second seek offset are kept in public
 * fields shared with those listeners.
 */
package kim.nested.recyclerview.player.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kim.funtime.app.R;
import unnamed.EnvironmentInfoFactory;
import unnamed.AudioTrackOption;
import unnamed.CallbackDispatcher;
import unnamed.ControllerVisibilityListener;
import unnamed.DubSelectionListener;
import unnamed.EpisodeSelectionListener;
import unnamed.ExternalQuality;
import unnamed.FullscreenListener;
import unnamed.GestureTouchListener;
import unnamed.InstanceHolder;
import unnamed.PlayerClickListener;
import unnamed.PlayerGestureListener;
import unnamed.PlayerStateListener;
import unnamed.SeekOverlayRunnable;
import unnamed.SelectionDialogFragment;
import unnamed.SpeedSelectListener;
import unnamed.StringBuilderHelper;
import unnamed.StringFormatHelper;
import unnamed.TrackSelectionListener;

/**
 * CustomPlayerView
 *
 *
 * <p>This class extends {@link FrameLayout} and manages various player controls and functionalities,
 * including gesture detection and seek overlays; track selection for audio,
 * subtitles, and video quality; and UI state handling for fullscreen, locking and playback controls.
 * It integrates with {@link androidx.media3.ui.PlayerView} to display the video content.</p>
 */
public class CustomPlayerView extends FrameLayout {

    // --- UI Components ---
    public PlayerView playerView;                          // Internal player view
    public View gestureOverlay;                            // Gesture overlay view
    public GestureDetector gestureDetector;                // Gesture detector for touch interaction
    public PlayerGestureListener gestureListener;          // Gesture listener backing the detector
    public View gestureIndicator;                          // Gesture indicator layout
    public ImageView gestureIcon;                          // Gesture icon display
    public TextView gestureText;                           // Gesture text display
    public float playbackSpeed = 1.0f;
    public View containerView;

    // --- Overlay Buttons ---
    public View seekForwardOverlay;                        // Forward seek overlay
    public View seekBackwardOverlay;                       // Backward seek overlay
    public ImageButton lockButton;                         // Lock controls button
    public ImageButton unlockButton;                       // Unlock controls button
    public ImageButton fullscreenButton;                   // Fullscreen toggle button
    public TextView titleView;                             // Video title display
    public View backButton;                                // Back button
    public View speedContainer;                            // Speed control button
    public ImageButton playButton;                         // Play button
    public ImageButton pauseButton;                        // Pause button
    public ImageButton audioTrackButton;                   // Audio options button
    public ImageButton subtitleButton;                     // Subtitle options button
    public TextView qualityText;                           // Quality options button
    public ProgressBar loadingBar;                         // Loading indicator

    // --- State Variables ---
    public String currentDub;                              // Currently selected dub
    public DubSelectionListener dubSelectionListener;      // Dub selection listener
    public EnvironmentInfoFactory qualitySelectionListener; // Quality selection listener
    public FullscreenListener fullscreenListener;          // Fullscreen listener
    public PlayerStateListener stateListener;              // Listener on the attached player
    public boolean locked = false;                         // Whether controls are locked
    public float gestureLevel = 1.0f;
    public final ArrayList<AudioTrackOption> dubOptions = new ArrayList<>();          // Available dub options
    public final ArrayList<Object> externalSubtitles = new ArrayList<>();             // External subtitles
    public final ArrayList<ExternalQuality> externalQualities = new ArrayList<>();    // External quality options
    public ExternalQuality currentQuality;                 // Currently selected quality
    public boolean speedBoostActive = false;
    /**
     * Sum of pending seek steps in milliseconds, moved by 10000 per call to seekForward or
     * seekBackward; three forward calls give 30000 and the overlay reads "+30s".
     */
    public long accumulatedSeekMs = 0;                     // Accumulated seek offset
    /**
     * Both runnables are posted on this view's handler and hold this view. The seek methods cancel
     * both and post only pendingSeekTask, so the one left queued is the last one posted.
     */
    public final Runnable seekResetTask = new SeekOverlayRunnable(this, (byte)0);
    public final Runnable pendingSeekTask = new SeekOverlayRunnable(this, (byte)1);
    public long gestureStartPosition = -1;
    public float seekDragDistance = 0f;
    public boolean fullscreen = false;                     // Fullscreen state flag
    public static final int DEFAULT_STATE = 0;

    /**
     * Constructor for programmatic creation.
     */
    public CustomPlayerView(Context context) {
        // initViews runs after super so the inflated layout becomes this frame's child and every
        // lookup below can find its views.
        super(context);
        this.initViews(context);
    }

    /**
     * Constructor for XML layout inflation.
     */
    public CustomPlayerView(Context context, AttributeSet attrs) {
        // Attributes go to FrameLayout only; initViews reads nothing from them.
        super(context, attrs);
        this.initViews(context);
    }

    /**
     * Finds the actual video rendering surface (SurfaceView or TextureView) within a view hierarchy.
     */
    public static View findVideoSurface(View view) {
        // Depth-first search in child order, returning the first SurfaceView or TextureView found,
        // or null when the subtree has none or the view is a non-surface leaf.
        if (view instanceof SurfaceView) {
            return view;
        } else if (view instanceof TextureView) {
            return view;
        } else {
            if (view instanceof ViewGroup group) {
                for (int i = 0; i < group.getChildCount(); i++) {
                    View child = findVideoSurface(group.getChildAt(i));
                    if (child != null) {
                        return child;
                    }
                }
            }
            return null;
        }
    }

    /**
     * Helper method to check if a touch event occurred within the bounds of a specific view.
     */
    public static boolean isTouchInside(View view, MotionEvent event) {
        // A null, INVISIBLE or GONE view never counts as hit, so absent controls drop out of the
        // checks in dispatchTouchEvent.
        if (view != null && view.getVisibility() == View.VISIBLE) {
            int[] location = new int[2];
            // Raw event coordinates are in screen space, so the view's screen position is used;
            // edges are inclusive, e.g. a 48x48 view at (100, 20) takes raw x 100 to 148 and y 20
            // to 68.
            view.getLocationOnScreen(location);
            float rawX = event.getRawX();
            float rawY = event.getRawY();
            return rawX >= location[0] && rawX <= (location[0] + view.getWidth()) &&
                    rawY >= location[1] && rawY <= (location[1] + view.getHeight());
        }
        return false;
    }

    /**
     * Applies an audio track override to the player.
     */
    public static void applyAudioOverride(ArrayList<Integer> groupIndices, ArrayList<Integer> trackIndices, ExoPlayer player, Tracks tracks, int selectedItem) {
        // The two index lists run parallel to the dialog's options, so selectedItem picks one
        // group and the track inside it; item 2 with groups [0,0,1] and tracks [0,1,0] selects
        // group 1, track 0.
        int groupIndex = groupIndices.get(selectedItem);
        int trackIndex = trackIndices.get(selectedItem);
        TrackGroup mediaTrackGroup = tracks.getGroups().get(groupIndex).getMediaTrackGroup();
        // Earlier audio overrides are cleared first so exactly one audio override remains;
        // overrides of other track types carry over from the current parameters.
        player.setTrackSelectionParameters(
                player.getTrackSelectionParameters()
                        .buildUpon()
                        .clearOverridesOfType(C.TRACK_TYPE_AUDIO)
                        .addOverride(new TrackSelectionOverride(mediaTrackGroup, trackIndex))
                        .build()
        );
    }

    /**
     * Gets the FragmentActivity from the current Context.
     */
    private FragmentActivity getFragmentActivity() {
        // Walks the ContextWrapper chain through base contexts, since a view's context may wrap
        // the activity; ends with null once a non-wrapper base is reached without finding a
        // FragmentActivity.
        Context context = this.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Applies a video quality override to the player.
     */
    public static void applyQualityOverride(ArrayList<Integer> groupIndices, ArrayList<Integer> trackIndices, ExoPlayer player, Tracks tracks, int selectedItem) {
        // Same parallel-list lookup as applyAudioOverride, used for the video groups listed by
        // showQualitySelector.
        int groupIndex = groupIndices.get(selectedItem);
        int trackIndex = trackIndices.get(selectedItem);
        TrackGroup mediaTrackGroup = tracks.getGroups().get(groupIndex).getMediaTrackGroup();
        // Only video overrides are replaced, so the chosen track becomes the one video override
        // and audio or text overrides stay.
        player.setTrackSelectionParameters(
                player.getTrackSelectionParameters()
                        .buildUpon()
                        .clearOverridesOfType(C.TRACK_TYPE_VIDEO)
                        .addOverride(new TrackSelectionOverride(mediaTrackGroup, trackIndex))
                        .build()
        );
    }

    /**
     * Sets the locked state of the player controls and makes sure the InstanceHolder exists.
     */
    private void setLocked(boolean locked) {
        // The flag is stored before refreshLockState runs, because that method reads it to decide
        // what to show.
        this.locked = locked;

        // The null check and the creation happen under the class lock, so concurrent callers of
        // this method build at most one instance.
        synchronized (InstanceHolder.class) {
            if (InstanceHolder.instance == null) {
                InstanceHolder.instance = new InstanceHolder();
            }
        }

        this.refreshLockState();
    }

    /**
     * Updates the visibility of the track selection buttons.
     */
    public final void updateTrackButtons(Tracks tracks) {
        // Nothing changes when either the audio or the subtitle button is missing, which also
        // leaves the quality text untouched.
        if (this.audioTrackButton != null && this.subtitleButton != null) {
            boolean hasAudio = false;
            boolean hasInternalQuality = false;

            // Counts only tracks the device reports as supported, per group, for the audio and
            // video types.
            java.util.Iterator<Tracks.Group> groups = tracks.getGroups().listIterator(0);
            int audioCount = 0;
            int qualityCount = 0;

            while (groups.hasNext()) {
                Tracks.Group group = groups.next();
                if (group.getType() == C.TRACK_TYPE_AUDIO) {
                    for (int i = 0; i < group.length; i++) {
                        if (!group.isTrackSupported(i)) continue;
                        audioCount++;
                    }
                } else if (group.getType() == C.TRACK_TYPE_VIDEO) {
                    for (int i = 0; i < group.length; i++) {
                        if (!group.isTrackSupported(i)) continue;
                        qualityCount++;
                    }
                }
            }

            // The audio button needs a choice: more than one supported audio track or more than
            // one dub. One track and two dubs shows it; one track and one dub hides it.
            boolean hasExternalAudio = this.dubOptions != null && this.dubOptions.size() > 1;
            hasAudio = audioCount > 1 || hasExternalAudio;
            // A single supported video track is enough for the quality control, unlike audio which
            // needs two or more.
            hasInternalQuality = qualityCount > 0;

            audioTrackButton.setVisibility(hasAudio ? VISIBLE : GONE);

            boolean hasExternalQuality = this.externalQualities != null && !this.externalQualities.isEmpty();
            boolean supportsQuality = hasExternalQuality || hasInternalQuality;

            if (qualityText != null) {
                qualityText.setVisibility(supportsQuality ? VISIBLE : GONE);
            }

            // External subtitles alone show the button and skip the track scan below.
            boolean hasExternalSubs = this.externalSubtitles != null && !this.externalSubtitles.isEmpty();
            boolean hasInternalSubs = hasExternalSubs;

            if (!hasInternalSubs) {
                // The scan stops at the first supported text track in any group.
                java.util.Iterator<Tracks.Group> groups2 = tracks.getGroups().listIterator(0);
                while (groups2.hasNext()) {
                    Tracks.Group group = groups2.next();
                    if (group.getType() == C.TRACK_TYPE_TEXT) {
                        for (int i = 0; i < group.length; i++) {
                            if (group.isTrackSupported(i)) {
                                hasInternalSubs = true;
                                break;
                            }
                        }
                    }
                    if (hasInternalSubs) break;
                }
            }

            subtitleButton.setVisibility(hasInternalSubs ? VISIBLE : GONE);
        }
    }

    /**
     * Initializes all UI components and click listeners.
     */
    public final void initViews(Context context) {
        // attachToRoot is true, so the layout's views are added under this frame and findViewById
        // on this view reaches them.
        LayoutInflater.from(context).inflate(R.layout.view_custom_player, this, true);
        this.playerView = findViewById(R.id.internal_player_view);
        this.gestureOverlay = findViewById(R.id.gesture_overlay);
        // The indicator and seek overlays are searched only inside gestureOverlay.
        this.gestureIndicator = this.gestureOverlay.findViewById(R.id.gesture_indicator_layout);
        this.gestureIcon = this.gestureOverlay.findViewById(R.id.gesture_icon);
        this.gestureText = this.gestureOverlay.findViewById(R.id.gesture_text);
        this.seekForwardOverlay = this.gestureOverlay.findViewById(R.id.seek_forward_overlay);
        this.seekBackwardOverlay = this.gestureOverlay.findViewById(R.id.seek_backward_overlay);

        // Gestures are wired only when the context itself is an Activity; otherwise
        // gestureListener and gestureDetector stay null and no touch listener is set on the player
        // view here.
        if (context instanceof Activity) {
            this.gestureListener = new PlayerGestureListener((Activity) context, this);
            this.gestureDetector = new GestureDetector(context, this.gestureListener);
            this.playerView.setOnTouchListener(new GestureTouchListener(this, (byte)1));
        }

        this.playerView.setControllerVisibilityListener(
                new ControllerVisibilityListener(this)
        );

        // These controls are searched inside playerView, so they come from its controller layout;
        // any may be null, which is why each listener below is guarded.
        this.lockButton = this.playerView.findViewById(R.id.btn_lock);
        this.fullscreenButton = this.playerView.findViewById(R.id.btn_fullscreen);
        this.titleView = this.playerView.findViewById(R.id.player_title);
        this.playButton = this.playerView.findViewById(R.id.btn_play_custom);
        this.pauseButton = this.playerView.findViewById(R.id.btn_pause_custom);
        this.audioTrackButton = this.playerView.findViewById(R.id.btn_audio_track);
        this.subtitleButton = this.playerView.findViewById(R.id.btn_subtitle);
        this.qualityText = this.playerView.findViewById(R.id.text_quality);
        // loadingBar and unlockButton are searched from this view, not from playerView.
        this.loadingBar = findViewById(R.id.loading_bar);
        this.speedContainer = this.playerView.findViewById(R.id.container_speed);

        this.backButton = this.playerView.findViewById(R.id.btn_back);
        this.unlockButton = findViewById(R.id.btn_unlock_large);

        // Click listeners
        if (this.lockButton != null) this.lockButton.setOnClickListener(new PlayerClickListener(this, (byte)5));
        if (this.unlockButton != null) this.unlockButton.setOnClickListener(new PlayerClickListener(this, (byte)6));
        if (this.speedContainer != null) this.speedContainer.setOnClickListener(new PlayerClickListener(this, (byte)7));
        if (this.backButton != null) this.backButton.setOnClickListener(new PlayerClickListener(this, (byte)8));
        if (this.fullscreenButton != null) this.fullscreenButton.setOnClickListener(new PlayerClickListener(this, (byte)9));
        if (this.playButton != null) this.playButton.setOnClickListener(new PlayerClickListener(this, (byte)0));
        if (this.pauseButton != null) this.pauseButton.setOnClickListener(new PlayerClickListener(this, (byte)1));
        if (this.audioTrackButton != null) this.audioTrackButton.setOnClickListener(new PlayerClickListener(this, (byte)2));
        if (this.subtitleButton != null) this.subtitleButton.setOnClickListener(new PlayerClickListener(this, (byte)3));
        if (this.qualityText != null) this.qualityText.setOnClickListener(new PlayerClickListener(this, (byte)4));
    }

    /**
     * Ignores touches in the top 80dp of the screen unless they hit one of the top bar controls.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is filtered; when a down is not dispatched to children, Android sends
        // them none of the rest of that gesture either.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The 80dp strip is converted to pixels with the display density, e.g. density 2.75
            // gives a 220px strip.
            float density = this.getResources().getDisplayMetrics().density;
            if (event.getRawY() < density * 80.0f) {
                // These top-bar controls stay usable inside the strip; a down anywhere else in it
                // is dropped by returning false.
                View[] buttons = {this.unlockButton, this.backButton, this.audioTrackButton, this.subtitleButton, this.speedContainer, this.qualityText};
                for (View btn : buttons) {
                    if (isTouchInside(btn, event)) {
                        return super.dispatchTouchEvent(event);
                    }
                }
                return false;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Locks the player controls.
     */
    public final void lockControls() {
        this.setLocked(true);
    }

    /**
     * Unlocks the player controls.
     */
    public final void unlockControls() {
        this.setLocked(false);
    }

    /**
     * Accumulates a 10 second backward seek and shows the backward seek overlay.
     */
    public final void seekBackward() {
        // Integer division keeps the sign, so two backward calls give -20000 and the text "-20s".
        this.accumulatedSeekMs -= 10000L;
        if (this.seekBackwardOverlay != null) {
            this.seekBackwardOverlay.setVisibility(VISIBLE);
            this.seekBackwardOverlay.setAlpha(1.0f);
            TextView textSeek = this.seekBackwardOverlay.findViewById(R.id.text_seek_backward);
            if (textSeek != null) textSeek.setText((this.accumulatedSeekMs / 1000) + "s");
        }

        // Cancelling both tasks before posting restarts the 600ms wait on every call, so rapid
        // calls keep adding to one offset.
        this.removeCallbacks(this.pendingSeekTask);
        this.removeCallbacks(this.seekResetTask);
        this.postDelayed(this.pendingSeekTask, 600L);
    }

    /**
     * Accumulates a 10 second forward seek and shows the forward seek overlay.
     */
    public final void seekForward() {
        // The text always gets a "+", so a backward step followed by a forward step shows "+0s".
        this.accumulatedSeekMs += 10000L;
        if (this.seekForwardOverlay != null) {
            this.seekForwardOverlay.setVisibility(VISIBLE);
            this.seekForwardOverlay.setAlpha(1.0f);
            TextView textSeek = this.seekForwardOverlay.findViewById(R.id.text_seek_forward);
            if (textSeek != null) textSeek.setText("+" + (this.accumulatedSeekMs / 1000) + "s");
        }

        // Same restart of the 600ms window as seekBackward, cancelling both tasks before
        // reposting.
        this.removeCallbacks(this.seekResetTask);
        this.removeCallbacks(this.pendingSeekTask);
        this.postDelayed(this.pendingSeekTask, 600L);
    }

    /**
     * Displays the audio/dub selection dialog.
     */
    public final void showAudioSelector() {
        // The dub list is offered when there is more than one dub; otherwise the player's own
        // audio tracks are listed.
        if (this.dubOptions != null && this.dubOptions.size() > 1) {
            if (this.dubOptions.isEmpty()) return;

            ArrayList<String> options = new ArrayList<>();
            int currentSelection = 0;
            for (int i = 0; i < this.dubOptions.size(); i++) {
                AudioTrackOption audioOption = this.dubOptions.get(i);
                options.add(audioOption.toString());
                // The preselected row is the dub whose subjectId equals currentDub; with no match
                // the first row stays preselected.
                if (audioOption.subjectId.equals(this.currentDub)) {
                    currentSelection = i;
                }
            }

            FragmentActivity activity = getFragmentActivity();
            if (activity != null) {
                SelectionDialogFragment dialog = SelectionDialogFragment.newInstance(
                        currentSelection,
                        "Select Audio Language",
                        options
                );
                // The chosen row is handled by an EpisodeSelectionListener bound to this view with
                // code 1.
                dialog.listener = new EpisodeSelectionListener(this, (byte)1);
                dialog.show(activity.getSupportFragmentManager(), "DubSelect");
            } else {
                Log.e("CustomPlayerView", "Context is not FragmentActivity: " + this.getContext());
            }

        } else {
            // The player is cast to ExoPlayer, and with no player attached no dialog is shown.
            ExoPlayer player = (ExoPlayer) this.playerView.getPlayer();
            if (player == null) return;

            Tracks tracks = player.getCurrentTracks();
            ArrayList<String> options = new ArrayList<>();
            ArrayList<Integer> groupIndices = new ArrayList<>();
            ArrayList<Integer> trackIndices = new ArrayList<>();
            int currentSelection = 0;
            int optionIndex = 0;

            // Builds options, groupIndices and trackIndices in step, one entry per supported audio
            // track in group order, so a dialog row maps back to its group and track.
            for (int gi = 0; gi < tracks.getGroups().size(); gi++) {
                Tracks.Group group = tracks.getGroups().get(gi);
                if (group.getType() == C.TRACK_TYPE_AUDIO) {
                    for (int ti = 0; ti < group.length; ti++) {
                        if (group.isTrackSupported(ti)) {
                            androidx.media3.common.Format format = group.getTrackFormat(ti);
                            String rawName = format.label;
                            String rawLang = format.language;

                            String resolvedLang = "";
                            // "und" and empty codes are treated as unknown; other codes become a
                            // display name in the device's default locale.
                            if (rawLang != null && !rawLang.isEmpty() && !"und".equals(rawLang)) {
                                try {
                                    resolvedLang = new Locale(rawLang).getDisplayLanguage();
                                } catch (Exception e) {
                                    resolvedLang = "";
                                }
                            }

                            String optionText;
                            if (rawName != null && !rawName.isEmpty()) {
                                optionText = rawName;
                                // The language is appended only when the label does not already
                                // contain it, ignoring case: label "English Stereo" with "en"
                                // stays as is, label "Main" becomes "Main - English".
                                if (!resolvedLang.isEmpty() && !optionText.toLowerCase().contains(resolvedLang.toLowerCase())) {
                                    optionText = StringFormatHelper.concat(optionText, " - ", resolvedLang);
                                }
                            } else {
                                optionText = resolvedLang;
                            }

                            // Unnamed tracks are numbered from 1 by their row, so the third row
                            // becomes "Audio Track 3".
                            if (optionText == null || optionText.isEmpty()) {
                                optionText = "Audio Track " + (options.size() + 1);
                            }

                            options.add(optionText);
                            groupIndices.add(gi);
                            trackIndices.add(ti);

                            // If several tracks report selected, the last one listed becomes the
                            // preselected row.
                            if (group.isTrackSelected(ti)) {
                                currentSelection = optionIndex;
                            }
                            optionIndex++;
                        }
                    }
                }
            }

            // With no supported audio tracks no dialog opens.
            if (!options.isEmpty()) {
                FragmentActivity activity = getFragmentActivity();
                if (activity != null) {
                    SelectionDialogFragment dialog = SelectionDialogFragment.newInstance(
                            currentSelection,
                            "Select Audio",
                            options
                    );
                    // The listener gets the parallel index lists and the same Tracks snapshot the
                    // rows were built from, with code 0.
                    dialog.listener = new TrackSelectionListener(
                            groupIndices, trackIndices, player, tracks, (byte)0
                    );
                    dialog.show(activity.getSupportFragmentManager(), "AudioSelect");
                } else {
                    Log.e("CustomPlayerView", "Context is not FragmentActivity: " + this.getContext());
                }
            }
        }
    }

    /**
     * Displays the quality selection dialog.
     */
    public final void showQualitySelector() {
        // Internal video tracks are listed only when no external qualities are set; otherwise the
        // external list is offered.
        if (this.externalQualities == null || this.externalQualities.isEmpty()) {
            ExoPlayer player = (ExoPlayer) this.playerView.getPlayer();
            if (player == null) return;

            Tracks tracks = player.getCurrentTracks();
            ArrayList<String> options = new ArrayList<>();
            ArrayList<Integer> groupIndices = new ArrayList<>();
            ArrayList<Integer> trackIndices = new ArrayList<>();
            int currentSelection = 0;
            int optionIndex = 0;

            for (int gi = 0; gi < tracks.getGroups().size(); gi++) {
                Tracks.Group group = tracks.getGroups().get(gi);
                if (group.getType() == C.TRACK_TYPE_VIDEO) {
                    for (int ti = 0; ti < group.length; ti++) {
                        if (group.isTrackSupported(ti)) {
                            androidx.media3.common.Format format = group.getTrackFormat(ti);

                            String qualityText = "";
                            // The row text is built from the frame height, when known, and the
                            // bitrate divided by 1000 with integer division; a 2500000 bitrate
                            // gives 2500 before "k)".
                            if (format.height > 0) {
                                qualityText = StringBuilderHelper.appendAndBuild(new StringBuilder(), "p", format.height);
                            }
                            if (format.bitrate > 0) {
                                if (!qualityText.isEmpty()) {
                                    qualityText = qualityText + " ";
                                }
                                qualityText = StringBuilderHelper.builderOf(qualityText, "(")
                                        .append(format.bitrate / 1000).append("k)").toString();
                            }

                            // Tracks with neither height nor bitrate are numbered from 1 by their
                            // row, e.g. "Track 2".
                            if (qualityText.isEmpty()) {
                                qualityText = "Track " + (options.size() + 1);
                            }

                            options.add(qualityText);
                            groupIndices.add(gi);
                            trackIndices.add(ti);

                            // As with audio, the last selected track listed becomes the
                            // preselected row.
                            if (group.isTrackSelected(ti)) {
                                currentSelection = optionIndex;
                            }
                            optionIndex++;
                        }
                    }
                }
            }

            if (!options.isEmpty()) {
                FragmentActivity activity = getFragmentActivity();
                if (activity != null) {
                    SelectionDialogFragment dialog = SelectionDialogFragment.newInstance(
                            currentSelection,
                            "Select Quality",
                            options
                    );
                    // Same listener type as the audio dialog but with code 1, handed this dialog's
                    // own index lists.
                    dialog.listener = new TrackSelectionListener(
                            groupIndices, trackIndices, player, tracks, (byte)1
                    );
                    dialog.show(activity.getSupportFragmentManager(), "QualitySelect");
                } else {
                    Log.e("CustomPlayerView", "Context is not FragmentActivity: " + this.getContext());
                }
            }

        } else {
            if (this.externalQualities.isEmpty()) return;

            ArrayList<String> options = new ArrayList<>();
            int currentSelection = 0;
            for (int i = 0; i < this.externalQualities.size(); i++) {
                ExternalQuality quality = this.externalQualities.get(i);
                options.add(quality.label);
                // Matching is by label, so the preselected row is the first external quality
                // sharing currentQuality's label; with none set, row 0 is used.
                if (this.currentQuality != null && this.externalQualities.get(i).label.equals(this.currentQuality.label)) {
                    currentSelection = i;
                }
            }

            FragmentActivity activity = getFragmentActivity();
            if (activity != null) {
                SelectionDialogFragment dialog = SelectionDialogFragment.newInstance(
                        currentSelection,
                        "Select Quality",
                        options
                );
                // External choices go to an EpisodeSelectionListener bound to this view with code
                // 0.
                dialog.listener = new EpisodeSelectionListener(this, (byte)0);
                dialog.show(activity.getSupportFragmentManager(), "QualitySelect");
            } else {
                Log.e("CustomPlayerView", "Context is not FragmentActivity: " + this.getContext());
            }
        }
    }

    /**
     * Displays the playback speed selection dialog.
     */
    public final void showSpeedSelector() {
        // Labels and speeds are parallel arrays, and index 3 (1.0x) is the default selection.
        String[] speedTexts = {"0.25x", "0.5x", "0.75x", "1.0x", "1.25x", "1.5x", "1.75x", "2.0x"};
        float[] speedValues = {0.25f, 0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 1.75f, 2.0f};
        ArrayList<String> options = new ArrayList<>();
        int currentSelection = 3;

        ExoPlayer player = (ExoPlayer) this.playerView.getPlayer();
        // Without a player the dialog assumes normal speed.
        float currentSpeed = player != null ? player.getPlaybackParameters().speed : 1.0f;

        for (int i = 0; i < speedValues.length; i++) {
            options.add(speedTexts[i]);
            // A match within 0.01 preselects that speed, so 1.249 selects 1.25x, while 1.2 matches
            // nothing and keeps 1.0x.
            if (Math.abs(currentSpeed - speedValues[i]) < 0.01f) {
                currentSelection = i;
            }
        }

        FragmentActivity activity = getFragmentActivity();
        if (activity != null) {
            SelectionDialogFragment dialog = SelectionDialogFragment.newInstance(
                    currentSelection,
                    "Playback Speed",
                    options
            );
            // The listener is given both arrays, so a row index resolves to both a speed and its
            // label.
            dialog.listener = new SpeedSelectListener(this, speedValues, speedTexts, (byte)0);
            dialog.show(activity.getSupportFragmentManager(), "SpeedSelect");
        } else {
            Log.e("CustomPlayerView", "Context is not FragmentActivity: " + this.getContext());
        }
    }

    /**
     * Displays the subtitle selection dialog.
     */
    public final void showSubtitleSelector() {
        ExoPlayer player = (ExoPlayer) this.playerView.getPlayer();
        if (player == null) return;

        Tracks tracks = player.getCurrentTracks();
        ArrayList<String> options = new ArrayList<>();
        ArrayList<TrackSelectionOverride> overrides = new ArrayList<>();
        // Row 0 is "None" paired with a null override, keeping overrides parallel to options.
        options.add("None");
        overrides.add(null);

        int currentSelection = 0;
        boolean anySelected = false;
        int optionIndex = 1;

        for (int gi = 0; gi < tracks.getGroups().size(); gi++) {
            Tracks.Group group = tracks.getGroups().get(gi);
            if (group.getType() == C.TRACK_TYPE_TEXT) {
                for (int ti = 0; ti < group.length; ti++) {
                    if (group.isTrackSupported(ti)) {
                        androidx.media3.common.Format format = group.getTrackFormat(ti);
                        String rawName = format.label;
                        String rawLang = format.language;

                        String resolvedLang = "";
                        if (rawLang != null && !rawLang.isEmpty() && !"und".equals(rawLang)) {
                            try {
                                resolvedLang = new Locale(rawLang).getDisplayLanguage();
                            } catch (Exception e) {
                                resolvedLang = "";
                            }
                        }

                        String optionText;
                        if (rawName != null && !rawName.isEmpty()) {
                            optionText = rawName;
                            if (!resolvedLang.isEmpty() && !optionText.toLowerCase().contains(resolvedLang.toLowerCase())) {
                                optionText = StringFormatHelper.concat(optionText, " - ", resolvedLang);
                            }
                        } else {
                            optionText = resolvedLang;
                        }

                        if (optionText == null || optionText.isEmpty()) {
                            // options already holds "None", so the first unnamed track becomes
                            // "Subtitle 1".
                            optionText = "Subtitle " + options.size();
                        }

                        options.add(optionText);
                        overrides.add(new TrackSelectionOverride(group.getMediaTrackGroup(), ti));

                        // The last selected text track listed becomes the preselected row.
                        if (group.isTrackSelected(ti)) {
                            currentSelection = optionIndex;
                            anySelected = true;
                        }
                        optionIndex++;
                    }
                }
            }
        }

        // With no text track selected, "None" is preselected.
        if (!anySelected) {
            currentSelection = 0;
        }

        FragmentActivity activity = getFragmentActivity();
        if (activity != null) {
            SelectionDialogFragment dialog = SelectionDialogFragment.newInstance(
                    currentSelection,
                    "Select Subtitles",
                    options
            );
            // The dispatcher gets the player and the override list whose row indices match the
            // dialog, with code 2.
            dialog.listener = new CallbackDispatcher(player, overrides, (byte)2);
            dialog.show(activity.getSupportFragmentManager(), "SubtitleSelect");
        } else {
            Log.e("CustomPlayerView", "Context is not FragmentActivity: " + this.getContext());
        }
    }

    /**
     * Updates the loading indicator visibility.
     */
    public final void showLoading(boolean force) {
        // Without a loading bar the call does nothing, including leaving the play and pause
        // buttons alone.
        if (this.loadingBar == null) return;

        // Passing false hides only the bar; the play and pause buttons are not restored here.
        if (!force) {
            this.loadingBar.setVisibility(GONE);
        } else {
            this.loadingBar.setVisibility(VISIBLE);
            if (this.playButton != null) this.playButton.setVisibility(GONE);
            if (this.pauseButton != null) this.pauseButton.setVisibility(GONE);
        }
    }

    /**
     * Refreshes the visibility of controls based on lock state.
     */
    public final void refreshLockState() {
        // Locking turns off the controller so touches cannot bring it back, leaving only the large
        // unlock button; unlocking shows the controller at once.
        if (this.locked) {
            this.playerView.setUseController(false);
            if (this.unlockButton != null) this.unlockButton.setVisibility(VISIBLE);
            this.playerView.hideController();
        } else {
            this.playerView.setUseController(true);
            if (this.unlockButton != null) this.unlockButton.setVisibility(GONE);
            this.playerView.showController();
        }
    }

    /**
     * Updates play/pause button visibility based on playback state.
     */
    public final void updatePlayPauseButtons(boolean isPlaying) {
        if (this.playButton == null || this.pauseButton == null) return;

        // Buffering overrides isPlaying: the loader is shown and both buttons hidden until a later
        // call in another state.
        if (this.playerView.getPlayer() != null &&
                this.playerView.getPlayer().getPlaybackState() == Player.STATE_BUFFERING) {
            showLoading(true);
            return;
        }

        this.loadingBar.setVisibility(GONE);

        // Exactly one of play and pause is visible: pause while playing, play otherwise.
        if (isPlaying) {
            this.playButton.setVisibility(GONE);
            this.pauseButton.setVisibility(VISIBLE);
        } else {
            this.playButton.setVisibility(VISIBLE);
            this.pauseButton.setVisibility(GONE);
        }
    }

    /**
     * Sets the currently selected external quality.
     */
    public void setCurrentExternalQuality(String url) {
        // Qualities are matched by URL. An unknown or null URL falls back to the first entry,
        // and an empty list leaves currentQuality unchanged.
        if (url != null && !this.externalQualities.isEmpty()) {
            // The first entry whose url matches wins when urls repeat.
            for (ExternalQuality quality : this.externalQualities) {
                if (url.equals(quality.url)) {
                    this.currentQuality = quality;
                    return;
                }
            }

            if (!this.externalQualities.isEmpty()) {
                this.currentQuality = this.externalQualities.get(0);
            }
        } else if (!this.externalQualities.isEmpty()) {
            this.currentQuality = this.externalQualities.get(0);
        }
    }

    /**
     * Sets the list of external quality options.
     */
    public void setExternalQualities(List<ExternalQuality> qualities) {
        // The new items are copied into the final list, and a null argument just empties it.
        this.externalQualities.clear();
        if (qualities != null) {
            this.externalQualities.addAll(qualities);
        }
        if (this.qualityText != null) {
            // Visibility here looks only at the external list; internal video tracks count again
            // on the next updateTrackButtons.
            this.qualityText.setVisibility(!this.externalQualities.isEmpty() ? VISIBLE : GONE);
        }
    }

    /**
     * Sets the list of external subtitles.
     */
    public void setExternalSubtitles(List<Object> subtitles) {
        // The subtitle button is not refreshed here; the new list takes effect on the next
        // updateTrackButtons.
        this.externalSubtitles.clear();
        if (subtitles != null) {
            this.externalSubtitles.addAll(subtitles);
        }
    }

    /**
     * Toggles the icon state for fullscreen mode.
     */
    public void setFullscreen(boolean state) {
        // Only the flag and icon change here; the fullscreen listener is not called.
        this.fullscreen = state;
        if (this.fullscreenButton != null) {
            if (state) {
                this.fullscreenButton.setImageResource(R.drawable.ic_fullscreen_exit);
            } else {
                this.fullscreenButton.setImageResource(R.drawable.ic_fullscreen);
            }
        }
    }

    /**
     * Sets the listener for fullscreen requests.
     */
    public void setFullscreenListener(FullscreenListener listener) {
        this.fullscreenListener = listener;
    }

    /**
     * Sets the listener for dub/audio language selection.
     */
    public void setOnDubSelectionListener(DubSelectionListener listener) {
        this.dubSelectionListener = listener;
    }

    /**
     * Sets the listener for quality selection events.
     */
    public void setOnQualitySelectionListener(EnvironmentInfoFactory listener) {
        this.qualitySelectionListener = listener;
    }

    /**
     * Attaches an ExoPlayer instance to this view.
     */
    public void setPlayer(ExoPlayer player) {
        // Passing null only detaches the player, and the buttons keep their last state. The
        // listener given to the previous player is taken back first.
        if (stateListener != null) stateListener.player.removeListener(stateListener);
        stateListener = null;
        // The PlayerView is swapped even when player is null, which clears what it shows.
        this.playerView.setPlayer(player);
        if (player != null) {
            // The listener keeps the player so the next call can remove it from that same player.
            stateListener = new PlayerStateListener(this, player);
            player.addListener(stateListener);
            // Buttons are synced right away instead of waiting for the first player callback.
            updatePlayPauseButtons(player.isPlaying());
            updateTrackButtons(player.getCurrentTracks());
        }
    }

    /**
     * Sets the video title displayed in the controls.
     */
    public void setTitle(String title) {
        if (this.titleView != null) {
            this.titleView.setText(title);
            // Selection is what lets a TextView set to marquee ellipsizing scroll a long title.
            this.titleView.setSelected(true);
        }
    }
}

/*
 * Runs one activity lifecycle event for an ActivityTracker: mode 0 handles a resume, and any other
 * mode handles a pause. Both use the event time given at construction. A pause posts a
 * PauseCallback on the owner's handler to fire 2000 ms later and keeps it in the shared
 * PauseState. A later resume removes that callback while it is still pending, so a quick pause and
 * resume never reach it. A resume may also reset exposure tracking, clears the background flag in
 * the persisted state and in the tracker, may retry trigger URI registration, and stamps the
 * delayed task while the app is active.
 */
package unnamed;

import java.util.Objects;

public final class ActivityLifecycleTask implements Runnable {
    public final byte mode;
    public final long time;
    public final ActivityTracker tracker;

    /**
     * Both switch branches do the same thing: keep the time and reject a null tracker with a
     * NullPointerException. The mode byte is not checked, so run treats every nonzero value as a
     * pause.
     */
    public ActivityLifecycleTask(ActivityTracker activity, long time, byte mode) {
        this.mode = mode;
        switch (mode) {
            case 1: {
                this.time = time;
                Objects.requireNonNull(activity);
                this.tracker = activity;
                return;
            }
            default: {
                this.time = time;
                Objects.requireNonNull(activity);
                this.tracker = activity;
                return;
            }
        }
    }

    @Override
    public final void run() {
        ActivityTracker tracker = this.tracker;
        switch (mode) {
            case 0: {
                ScreenExposureTracker exposureTracker = tracker.exposureTracker;
                tracker.checkThread();
                tracker.checkInitialized();
                AppCore appCore = (AppCore) tracker.app;
                AppLogger logger = appCore.logger;
                AppCore.requireLogger(logger);
                LogChannel verboseLogger = logger.verboseLogger;
                verboseLogger.log(time, "Activity resumed, time");

                FeatureFlags flags = appCore.flags;
                boolean shouldTrack;
                // The reset decision must be made before the background flag is cleared below.
                // With RESUME_SESSION on and engagement off, the reset happens only if the tracker
                // was backgrounded. With both off, the persisted background flag decides.
                if (flags.isEnabled(null, FeatureKeys.RESUME_SESSION)) {
                    shouldTrack = flags.isEngagementEnabled() || tracker.backgrounded;
                } else if (flags.isEngagementEnabled()) {
                    shouldTrack = true;
                } else {
                    PersistedState storedState = appCore.state;
                    AppCore.requireState(storedState);
                    shouldTrack = storedState.backgroundFlag.get();
                }
                // The exposure host is reset and its handler cancelled, and both last-exposure and
                // last-engagement times restart at the resume time.
                if (shouldTrack) {
                    exposureTracker.host.reset();
                    exposureTracker.handler.cancel();
                    exposureTracker.lastExposureTime = time;
                    exposureTracker.lastEngagementTime = time;
                }

                // Cancel the pending pause callback and mark the app as foregrounded
                PauseState pauseState = tracker.pauseState;
                ActivityTracker owner = (ActivityTracker) pauseState.owner;
                owner.checkThread();
                AppCore ownerApp = (AppCore) owner.app;
                PauseCallback pendingCallback = (PauseCallback) pauseState.pendingCallback;
                // This is null if no pause was posted; removing it keeps the pause logic from
                // running after the app came back.
                if (pendingCallback != null) {
                    owner.handler.removeCallbacks(pendingCallback);
                }
                PersistedState state = ownerApp.state;
                EventSink sink = ownerApp.eventSink;
                AppCore.requireState(state);
                state.backgroundFlag.set(false);
                owner.checkThread();
                owner.backgrounded = false;

                if (ownerApp.flags.isEnabled(null, FeatureKeys.TRIGGER_URI_RETRY)) {
                    AppCore.requireEventSink(sink);
                    // The registration is retried only when the feature flag is on and the sink
                    // still reports a pending registration.
                    if (sink.registrationPending) {
                        AppLogger ownerLogger = ownerApp.logger;
                        AppCore.requireLogger(ownerLogger);
                        ownerLogger.verboseLogger.log(
                                "Retrying trigger URI registration in foreground"
                        );
                        AppCore.requireEventSink(sink);
                        sink.registerTriggerUris();
                    }
                }

                DelayedTask delayedTask = tracker.delayedTask;
                ActivityTracker taskOwner = (ActivityTracker) delayedTask.owner;
                taskOwner.checkThread();
                AppCore taskApp = (AppCore) taskOwner.app;
                // This records the wall-clock time, not the event time held in this task.
                if (taskApp.isActive()) {
                    taskApp.clock.getClass();
                    delayedTask.recordTime(System.currentTimeMillis());
                }
                return;
            }
            default: {
                tracker.checkThread();
                tracker.checkInitialized();
                AppCore appCore = (AppCore) tracker.app;
                AppLogger logger = appCore.logger;
                AppCore.requireLogger(logger);
                LogChannel verboseLogger = logger.verboseLogger;
                verboseLogger.log(time, "Activity paused, time");
                PauseState pauseState = tracker.pauseState;
                ActivityTracker owner = (ActivityTracker) pauseState.owner;
                ((AppCore) owner.app).clock.getClass();
                long ms = System.currentTimeMillis();
                // The callback gets both the wall-clock time of posting and the activity's pause
                // time.
                PauseCallback callback = new PauseCallback(pauseState, ms, time);
                // The callback is stored before it is posted so that a resume arriving before the
                // delay ends can find and remove it.
                pauseState.pendingCallback = callback;
                owner.handler.postDelayed(callback, 2000L);
                if (appCore.flags.isEngagementEnabled()) {
                    tracker.exposureTracker.handler.cancel();
                }
                return;
            }
        }
    }
}

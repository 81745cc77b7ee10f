/*
 * Measures how long a screen has been exposed and records a user engagement event with that
 * duration. Both time marks start from SystemClock.elapsedRealtime, so callers must pass
 * timestamps on that same clock, because the code subtracts them. A send below one second of
 * exposure is dropped unless forced. A successful send moves the exposure mark forward and
 * restarts the handler's timer with the configured delay. The logger, consent state, consent
 * tracker and event sink all come from the host's AppCore.
 */
package unnamed;

import android.os.Bundle;
import android.os.SystemClock;

public final class ScreenExposureTracker {
    public final ActivityTracker host;
    public final ExposureHandler handler;
    public long lastEngagementTime;
    /**
     * Start of the current exposure window, reset after each successful send.
     */
    public long lastExposureTime;

    public ScreenExposureTracker(ActivityTracker hostInput) {
        host = hostInput;
        handler = new ExposureHandler(this, (AppCore) hostInput.app, (byte) 0);
        AppCore appCore = (AppCore) hostInput.app;
        appCore.clock.getClass();
        lastExposureTime = SystemClock.elapsedRealtime();
        // Both marks start at the same instant, so the first engagement is measured from
        // construction.
        lastEngagementTime = lastExposureTime;
    }

    public final boolean sendEngagementEvent(long timestampMillis, boolean force, boolean suppressEvent) {
        host.requireMainThread();
        host.requireAppInitialized();
        AppCore appCore = (AppCore) host.app;
        AppLogger logger = appCore.logger;
        // The wall-clock time of the last engagement is saved only while measurement is enabled,
        // and this happens even when the event is later dropped.
        if (appCore.isMeasurementEnabled()) {
            ConsentState consentState = appCore.consentState;
            AppCore.checkNotNull(consentState);
            CachedLongPreference cachedLongPreference = consentState.lastEngagementTimestamp;
            appCore.clock.getClass();
            cachedLongPreference.setValue(System.currentTimeMillis());
        }
        long j = timestampMillis - lastExposureTime;
        // For example, 600 ms since the last exposure with force false logs the time, returns
        // false and leaves both marks unchanged.
        if (!force && j < 1000) {
            AppCore.checkLoggerNotNull(logger);
            logger.verboseLogger.logTime(j, "Screen exposed for less than 1000 ms. Event not sent. time");
            return false;
        }
        if (!suppressEvent) {
            // When the event is not suppressed, the reported duration is measured from the last
            // engagement instead, and that mark moves forward. A suppressed call keeps the
            // exposure-based duration and the old engagement mark.
            j = timestampMillis - lastEngagementTime;
            lastEngagementTime = timestampMillis;
        }
        AppCore.checkLoggerNotNull(logger);
        logger.verboseLogger.logTime(j, "Recording user engagement, ms");
        Bundle arg = new Bundle();
        arg.putLong("_et", j);
        boolean coreEnabled = !appCore.sessionManager.isDisabled();
        ConsentTracker consentTracker = appCore.consentTracker;
        AppCore.checkComponentNotNull(consentTracker);
        BundleUtils.sendEvent(consentTracker.getConsentFor(coreEnabled), arg, true);
        if (!suppressEvent) {
            EventSink eventSink = appCore.eventSink;
            AppCore.checkComponentNotNull(eventSink);
            eventSink.logEvent("auto", "_e", arg);
        }
        // Starts a new exposure window and rearms the timer, which is reset first, so any pending
        // run is cleared before restarting.
        lastExposureTime = timestampMillis;
        ExposureTimer timer = handler;
        timer.reset();
        timer.start((Long) FeatureKeys.engagementTimerDelay.get(null));
        return true;
    }
}

/*
 * An ExposureTimer whose expiry reports the screen's engagement to the tracker. The report is
 * stamped with the current elapsed-realtime clock.
 */
package unnamed;

import android.os.SystemClock;

/** When the timer runs out, the screen's engagement so far is recorded. */
public final class ExposureHandler extends ExposureTimer {
    public final ScreenExposureTracker tracker;
    public final AppCore app;
    public final byte kind;

    public ExposureHandler(ScreenExposureTracker tracker, AppCore app, byte kind) {
        this.tracker = tracker;
        this.app = app;
        this.kind = kind;
    }

    @Override
    public final void onTimer() {
        // elapsedRealtime counts from boot, including deep sleep, so wall-clock changes don't
        // shift the measured time.
        this.tracker.sendEngagementEvent(SystemClock.elapsedRealtime(), false, false);
    }

    public final void cancel() {
        // Only removes a pending run; a run that has already fired is not undone.
        reset();
    }
}

/*
 * Tracker state plus guard methods. checkThread, and the two methods that only call it, fail
 * unless the caller is on the looper of the handler field. checkInitialized and its alias fail
 * until the initialized flag is set. The handler must therefore be set before any thread check.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Follows activity resumes and pauses on the thread of its handler. */
public final class ActivityTracker {
    public Object app;
    public Handler handler;
    public ScreenExposureTracker exposureTracker;
    public PauseState pauseState;
    public DelayedTask delayedTask;
    public boolean backgrounded;
    public boolean initialized;

    public final void checkThread() {
        // The check compares the caller's Looper with the handler's Looper. A thread without a
        // looper gets null and fails.
        if (Looper.myLooper() != this.handler.getLooper()) {
            throw new IllegalStateException("Call expected from the tracker thread");
        }
    }

    public final void requireMainThread() {
        checkThread();
    }

    public final void reset() {
        checkThread();
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void requireAppInitialized() {
        checkInitialized();
    }
}

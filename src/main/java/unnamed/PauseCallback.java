/*
 * Keeps the pause state and two times; when run it clears the pending callback, marks the tracker
 * as backgrounded and sets the persisted background flag.
 */
package unnamed;

/** Runs when a pause was not followed by a resume in time: the app is in the background. */
public final class PauseCallback implements Runnable {
    public final PauseState state;
    public final long wallTime;
    public final long time;

    public PauseCallback(PauseState state, long wallTime, long time) {
        this.state = state;
        this.wallTime = wallTime;
        this.time = time;
    }

    @Override
    public final void run() {
        ActivityTracker owner = (ActivityTracker) this.state.owner;
        owner.checkThread();
        // Clearing it records that no pause callback is waiting any more.
        this.state.pendingCallback = null;
        owner.backgrounded = true;
        PersistedState persisted = ((AppCore) owner.app).state;
        AppCore.requireState(persisted);
        // Atomic, so threads other than the tracker's see the flag change.
        persisted.backgroundFlag.set(true);
    }
}

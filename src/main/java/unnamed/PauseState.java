/*
 * Holds the owning tracker and the one pause callback now scheduled, if any.
 */
package unnamed;

/** The pause callback pending for owner, an ActivityTracker. */
public final class PauseState {
    public final Object owner;
    public Object pendingCallback;

    public PauseState(Object owner) {
        this.owner = owner;
    }
}

/*
 * Wraps one atomic flag, so threads see each change without locking.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** State kept across activities; backgroundFlag is set while the app is in the background. */
public final class PersistedState {
    public final AtomicBoolean backgroundFlag = new AtomicBoolean();
}

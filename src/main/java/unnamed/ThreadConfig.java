/*
 * Pairs an Android thread priority with a StrictMode thread policy; both are fixed at
 * construction.
 */
package unnamed;

import android.os.StrictMode;

/** The priority and StrictMode policy a task's thread runs with. */
public final class ThreadConfig {
    public final int priority;
    public final StrictMode.ThreadPolicy policy;

    public ThreadConfig(int priority, StrictMode.ThreadPolicy policy) {
        this.priority = priority;
        this.policy = policy;
    }
}

/*
 * pending is backed by ConcurrentHashMap, so threads may add to it concurrently. resolved is
 * volatile, so a set assigned to it is seen by other threads.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Queues result holders until resolved is set, then collects their values there. */
public final class LazyCollector {
    public final Set pending = Collections.newSetFromMap(new ConcurrentHashMap());
    public volatile Set resolved;
}

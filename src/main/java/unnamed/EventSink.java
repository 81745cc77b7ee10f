/*
 * Collects logged events in memory as origin, name and params triples, kept in call order.
 * Registration only clears a pending flag.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

/** Takes the events the app logs; core is the AppCore it belongs to. */
public final class EventSink {
    public Object core;
    public boolean registrationPending;
    public final ArrayList<Object[]> events = new ArrayList<>();

    public final void registerTriggerUris() {
        this.registrationPending = false;
    }

    public final void logEvent(String origin, String name, Bundle params) {
        // params is copied into a new Bundle, so later changes by the caller don't alter the
        // stored event.
        this.events.add(new Object[]{origin, name, new Bundle(params)});
    }
}

/*
 * Pairs an AnalyticsListener event time with a mode byte and acts as a ListenerSet.Event, so a
 * listener set can pass each of its listeners to invoke.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventDispatcher implements ListenerSet.Event {
    
    public final AnalyticsListener.EventTime eventTime;
    /**
     * Set once by the constructor from its type argument and read only by the switch in invoke.
     */
    public final byte mode;

    public AnalyticsEventDispatcher(AnalyticsListener.EventTime eventTime, byte type) {
        this.mode = type;
        this.eventTime = eventTime;
    }

    @Override
    public void invoke(Object listener) {
        switch (this.mode) {
        }
    }
}

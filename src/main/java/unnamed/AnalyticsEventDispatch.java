/*
 * Bundles an analytics EventTime, an optional exception and a type byte into a media3 ListenerSet
 * event, so that one class can stand for several listener callbacks; invoke switches on the type
 * byte to choose one.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventDispatch implements ListenerSet.Event {
    public final byte type;
    public final AnalyticsListener.EventTime eventTime;
    public final Exception error;

    public AnalyticsEventDispatch(AnalyticsListener.EventTime eventTime, Exception error, byte type) {
        this.type = type;
        this.eventTime = eventTime;
        this.error = error;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.type) {
        }
    }
}

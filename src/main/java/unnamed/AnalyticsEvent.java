/*
 * Carries an analytics event time, a window index and a position in milliseconds as a ListenerSet
 * event. The two constructors take the same values in a different order and record which one was
 * used in kind.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEvent implements ListenerSet.Event {
    /**
     * Set to 0 by the (eventTime, windowIndex, positionMs) constructor and 1 by the (eventTime,
     * positionMs, windowIndex) constructor; invoke switches on it.
     */
    public final byte kind;
    public final AnalyticsListener.EventTime eventTime;
    public final long positionMs;
    public final int windowIndex;

    public AnalyticsEvent(AnalyticsListener.EventTime eventTime, int windowIndex, long positionMs) {
        this.kind = (byte) 0;
        this.eventTime = eventTime;
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
    }

    /**
     * Only the swapped order of the int and long parameters separates this overload from the first
     * one, and it records kind 1.
     */
    public AnalyticsEvent(AnalyticsListener.EventTime eventTime, long positionMs, int windowIndex) {
        this.kind = (byte) 1;
        this.eventTime = eventTime;
        this.positionMs = positionMs;
        this.windowIndex = windowIndex;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.kind) {
        }
    }
}

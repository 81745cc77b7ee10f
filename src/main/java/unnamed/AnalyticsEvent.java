package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEvent implements ListenerSet.Event {
    public final byte kind;
    public final AnalyticsListener.EventTime eventTime;
    public final long positionMs;
    public final int windowIndex;

    public AnalyticsEvent(AnalyticsListener.EventTime eventTime, int i, long j) {
        this.kind = (byte) 0;
        this.eventTime = eventTime;
        this.windowIndex = i;
        this.positionMs = j;
    }

    public AnalyticsEvent(AnalyticsListener.EventTime eventTime, long j, int i) {
        this.kind = (byte) 1;
        this.eventTime = eventTime;
        this.positionMs = j;
        this.windowIndex = i;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.kind) {
        }
    }
}

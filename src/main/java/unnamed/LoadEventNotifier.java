/*
 * Captures an event time, load info and media load data for dispatch through a ListenerSet, but
 * invoke() as written performs no action for any listener.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

public final class LoadEventNotifier implements ListenerSet.Event {

    public final byte kind;
    public final LoadEventInfo loadEventInfo;
    public final AnalyticsListener.EventTime eventTime;
    public final MediaLoadData mediaLoadData;


    public LoadEventNotifier(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo,
                               MediaLoadData mediaLoadData, byte kindIdx) {
        this.kind = kindIdx;

        this.eventTime = eventTime;
        this.loadEventInfo = loadEventInfo;

        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void invoke(Object object) {
        byte kindIdx = kind;

        // The switch on kind has no cases, so every kind value falls straight through and the
        // listener object is never cast or called.
        switch (kindIdx) {
        }
    }

}

/*
 * Defers a load notification. The event time, LoadEventInfo and MediaLoadData are captured at
 * construction and handed, with the listener, to one of three AnalyticsCollector static methods
 * when the event is invoked. The type code alone chooses the method, so two LoadEvents with
 * identical data but different codes reach different callbacks.
 */
package com.oplus.sdp.analytics;

import com.oplus.tbl.exoplayer2.analytics.AnalyticsCollector;
import com.oplus.tbl.exoplayer2.analytics.AnalyticsListener;
import com.oplus.tbl.exoplayer2.source.LoadEventInfo;
import com.oplus.tbl.exoplayer2.source.MediaLoadData;
import com.oplus.tbl.exoplayer2.util.ListenerSet;

public final class LoadEvent implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;

    public LoadEvent(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int eventType) {
        this.eventType = eventType;
        this.eventTime = eventTime;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }

    /**
     * listener must be an AnalyticsListener, or the cast throws ClassCastException.
     */
    public final void invoke(Object listener) {
        switch (this.eventType) {
            case 0:
                AnalyticsCollector.a(this.eventTime, this.loadEventInfo, this.mediaLoadData,
                    (AnalyticsListener) listener);
                return;
            case 1:
                AnalyticsCollector.o(this.eventTime, this.loadEventInfo, this.mediaLoadData,
                    (AnalyticsListener) listener);
                return;
            // Code 2 and all unmatched codes go to g.
            default:
                AnalyticsCollector.g(this.eventTime, this.loadEventInfo, this.mediaLoadData,
                    (AnalyticsListener) listener);
                return;
        }
    }
}

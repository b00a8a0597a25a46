/*
 * Wraps a MediaLoadData with its event time for later delivery, forwarding to
 * AnalyticsCollector.e0 when the code is 0 and to f0 for every other code.
 */
package com.oplus.sdp.analytics;

import com.oplus.tbl.exoplayer2.analytics.AnalyticsCollector;
import com.oplus.tbl.exoplayer2.analytics.AnalyticsListener;
import com.oplus.tbl.exoplayer2.source.MediaLoadData;
import com.oplus.tbl.exoplayer2.util.ListenerSet;

public final class MediaLoadEvent implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;
    public final MediaLoadData mediaLoadData;

    /**
     * Unlike LoadEvent, there is no LoadEventInfo here, so only the media data and the time reach
     * the chosen method.
     */
    public MediaLoadEvent(AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData, int eventType) {
        this.eventType = eventType;
        this.eventTime = eventTime;
        this.mediaLoadData = mediaLoadData;
    }

    /**
     * listener must be an AnalyticsListener, or the cast throws ClassCastException.
     */
    public final void invoke(Object listener) {
        switch (this.eventType) {
            case 0:
                AnalyticsCollector.e0(this.eventTime, this.mediaLoadData, (AnalyticsListener) listener);
                return;
            default:
                AnalyticsCollector.f0(this.eventTime, this.mediaLoadData, (AnalyticsListener) listener);
                return;
        }
    }
}

/*
 * Carries a string-valued analytics event to the listeners. invoke, which a ListenerSet calls once
 * per listener, passes eventTime, eventName and that listener to one of two static
 * AnalyticsCollector methods.
 */
package com.oplus.sdp.analytics;

import com.oplus.tbl.exoplayer2.analytics.AnalyticsCollector;
import com.oplus.tbl.exoplayer2.analytics.AnalyticsListener;
import com.oplus.tbl.exoplayer2.util.ListenerSet;

public final class TimedStringEvent implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;
    public final String eventName;

    public TimedStringEvent(AnalyticsListener.EventTime eventTime, String eventName, int eventType) {
        this.eventType = eventType;
        this.eventTime = eventTime;
        this.eventName = eventName;
    }

    @Override // com.oplus.tbl.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object listener) {
        // Only type 0 takes the first branch; every other value, including negatives, takes the
        // default one.
        switch (this.eventType) {
            case 0:
                AnalyticsCollector.z(this.eventTime, this.eventName, (AnalyticsListener) listener);
                return;
            default:
                AnalyticsCollector.q(this.eventTime, this.eventName, (AnalyticsListener) listener);
                return;
        }
    }
}

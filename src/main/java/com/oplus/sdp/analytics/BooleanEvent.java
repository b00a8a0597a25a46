/*
 * Packs an event time, one boolean and a type code into a ListenerSet.Event, so the boolean can be
 * handed to each listener later. When invoked, it uses the code to pick one of four
 * AnalyticsCollector static methods and passes the time, the flag and the listener.
 */
package com.oplus.sdp.analytics;

import com.oplus.tbl.exoplayer2.analytics.AnalyticsCollector;
import com.oplus.tbl.exoplayer2.analytics.AnalyticsListener;
import com.oplus.tbl.exoplayer2.util.ListenerSet;

public final class BooleanEvent implements ListenerSet.Event {
    public final int eventType;
    public final boolean flag;
    public final AnalyticsListener.EventTime eventTime;

    public BooleanEvent(AnalyticsListener.EventTime eventTime, boolean flag, int eventType) {
        this.eventType = eventType;
        this.eventTime = eventTime;
        this.flag = flag;
    }

    public final void invoke(Object listener) {
        switch (this.eventType) {
            case 0:
                AnalyticsCollector.F(this.eventTime, this.flag, (AnalyticsListener) listener);
                return;
            case 1:
                AnalyticsCollector.V(this.eventTime, this.flag, (AnalyticsListener) listener);
                return;
            case 2:
                AnalyticsCollector.N(this.eventTime, this.flag, (AnalyticsListener) listener);
                return;
            // Codes 0 to 2 have their own cases. Code 3 and any other value, negatives included,
            // go to T, so an out-of-range code is not rejected.
            default:
                AnalyticsCollector.T(this.eventTime, this.flag, (AnalyticsListener) listener);
                return;
        }
    }
}

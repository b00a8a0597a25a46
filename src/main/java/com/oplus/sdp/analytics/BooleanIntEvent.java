/*
 * Holds a boolean and an int index, with the event time, until ListenerSet delivers them to a
 * listener. The stored type code decides which of two AnalyticsCollector methods receives the
 * values.
 */
package com.oplus.sdp.analytics;

import com.oplus.tbl.exoplayer2.analytics.AnalyticsCollector;
import com.oplus.tbl.exoplayer2.analytics.AnalyticsListener;
import com.oplus.tbl.exoplayer2.util.ListenerSet;

public final class BooleanIntEvent implements ListenerSet.Event {
    public final int eventType;
    public final boolean flag;
    public final int index;
    public final AnalyticsListener.EventTime eventTime;

    public BooleanIntEvent(AnalyticsListener.EventTime eventTime, boolean flag, int index, int eventType) {
        this.eventType = eventType;
        this.eventTime = eventTime;
        this.flag = flag;
        this.index = index;
    }

    /**
     * listener must be an AnalyticsListener, else the cast throws ClassCastException.
     */
    public final void invoke(Object listener) {
        switch (this.eventType) {
            case 0:
                AnalyticsCollector.U(this.eventTime, this.flag, this.index, (AnalyticsListener) listener);
                return;
            // Only code 0 goes to U; every other code, such as 1 or -1, goes to H.
            default:
                AnalyticsCollector.H(this.eventTime, this.flag, this.index, (AnalyticsListener) listener);
                return;
        }
    }
}

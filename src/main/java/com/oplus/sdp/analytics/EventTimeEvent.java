/*
 * Carries only an event time and a type code. When invoked, the code picks one of eight
 * AnalyticsCollector static methods, each taking the time and the listener. A code has meaning
 * only through the case that names its method, so renumbering a case changes which callback an
 * already queued event triggers.
 */
package com.oplus.sdp.analytics;

import com.oplus.tbl.exoplayer2.analytics.AnalyticsCollector;
import com.oplus.tbl.exoplayer2.analytics.AnalyticsListener;
import com.oplus.tbl.exoplayer2.util.ListenerSet;

public final class EventTimeEvent implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;

    public EventTimeEvent(AnalyticsListener.EventTime eventTime, int eventType) {
        this.eventType = eventType;
        this.eventTime = eventTime;
    }

    /**
     * listener must be an AnalyticsListener, or the cast throws ClassCastException.
     */
    public final void invoke(Object listener) {
        switch (this.eventType) {
            case 0:
                AnalyticsCollector.Y(this.eventTime, (AnalyticsListener) listener);
                return;
            case 1:
                AnalyticsCollector.A(this.eventTime, (AnalyticsListener) listener);
                return;
            case 2:
                AnalyticsCollector.h(this.eventTime, (AnalyticsListener) listener);
                return;
            case 3:
                AnalyticsCollector.w(this.eventTime, (AnalyticsListener) listener);
                return;
            case 4:
                AnalyticsCollector.b0(this.eventTime, (AnalyticsListener) listener);
                return;
            case 5:
                AnalyticsCollector.L(this.eventTime, (AnalyticsListener) listener);
                return;
            case 6:
                AnalyticsCollector.I(this.eventTime, (AnalyticsListener) listener);
                return;
            // Code 7 and every value outside 0 to 6 fall through to O, so a wrong code triggers
            // this callback instead of failing.
            default:
                AnalyticsCollector.O(this.eventTime, (AnalyticsListener) listener);
                return;
        }
    }
}

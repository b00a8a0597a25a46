/*
 * Carries one integer-valued analytics event to the listeners. A ListenerSet calls invoke once per
 * listener, and invoke passes eventTime, value and that listener to one static AnalyticsCollector
 * method picked by eventType.
 */
package com.oplus.sdp.analytics;

import com.oplus.tbl.exoplayer2.analytics.AnalyticsCollector;
import com.oplus.tbl.exoplayer2.analytics.AnalyticsListener;
import com.oplus.tbl.exoplayer2.util.ListenerSet;

public final class IntEvent implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;
    public final int value;

    public IntEvent(AnalyticsListener.EventTime eventTime, int value, int eventType) {
        this.eventType = eventType;
        this.eventTime = eventTime;
        this.value = value;
    }

    @Override // com.oplus.tbl.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object listener) {
        // Types 0 to 4 each have their own branch. Any other number, negative or above 4, takes
        // the default branch, so an unknown type is still dispatched rather than dropped.
        switch (this.eventType) {
            case 0:
                AnalyticsCollector.P(this.eventTime, this.value, (AnalyticsListener) listener);
                return;
            case 1:
                AnalyticsCollector.G(this.eventTime, this.value, (AnalyticsListener) listener);
                return;
            case 2:
                AnalyticsCollector.M(this.eventTime, this.value, (AnalyticsListener) listener);
                return;
            case 3:
                AnalyticsCollector.n(this.eventTime, this.value, (AnalyticsListener) listener);
                return;
            case 4:
                AnalyticsCollector.R(this.eventTime, this.value, (AnalyticsListener) listener);
                return;
            default:
                AnalyticsCollector.Z(this.eventTime, this.value, (AnalyticsListener) listener);
                return;
        }
    }
}

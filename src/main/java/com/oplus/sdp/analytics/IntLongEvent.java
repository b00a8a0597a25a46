/*
 * Bundles a window index and a millisecond position with the event time. The target
 * AnalyticsCollector method is chosen by which constructor built the event, not by a code
 * argument.
 */
package com.oplus.sdp.analytics;

import com.oplus.tbl.exoplayer2.analytics.AnalyticsCollector;
import com.oplus.tbl.exoplayer2.analytics.AnalyticsListener;
import com.oplus.tbl.exoplayer2.util.ListenerSet;

public final class IntLongEvent implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;
    public final int windowIndex;
    public final long positionMs;

    /**
     * Parameters (int, long) select code 1, which invoke routes to v. For example, new
     * IntLongEvent(t, 2, 500L) later calls v with index 2 and position 500.
     */
    public IntLongEvent(AnalyticsListener.EventTime eventTime, int windowIndex, long positionMs) {
        this.eventType = 1;
        this.eventTime = eventTime;
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
    }

    /**
     * Parameters (long, int) select code 0, which is routed to b. Two int literals, as in (t, 2,
     * 500), match both constructors and fail to compile as ambiguous, so the position must be
     * typed long.
     */
    public IntLongEvent(AnalyticsListener.EventTime eventTime, long positionMs, int windowIndex) {
        this.eventType = 0;
        this.eventTime = eventTime;
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
    }

    public final void invoke(Object listener) {
        switch (this.eventType) {
            case 0:
                AnalyticsCollector.b(this.eventTime, this.windowIndex, this.positionMs,
                    (AnalyticsListener) listener);
                return;
            default:
                AnalyticsCollector.v(this.eventTime, this.windowIndex, this.positionMs,
                    (AnalyticsListener) listener);
                return;
        }
    }
}

/*
 * Captures a window index and two long values, positionMs and bufferedPositionMs. It passes them,
 * with the event time, to AnalyticsCollector.u for code 0 or AnalyticsCollector.l for any other
 * code.
 */
package com.oplus.sdp.analytics;

import com.oplus.tbl.exoplayer2.analytics.AnalyticsCollector;
import com.oplus.tbl.exoplayer2.analytics.AnalyticsListener;
import com.oplus.tbl.exoplayer2.util.ListenerSet;

public final class LongPairEvent implements ListenerSet.Event {
    public final int eventType;
    public final long positionMs;
    public final AnalyticsListener.EventTime eventTime;
    public final int windowIndex;
    public final long bufferedPositionMs;

    /**
     * The two long parameters share a type, so swapping them at a call site still compiles and
     * exchanges the values the listener receives.
     */
    public LongPairEvent(AnalyticsListener.EventTime eventTime, int windowIndex, long positionMs,
                         long bufferedPositionMs, int eventType) {
        this.eventType = eventType;
        this.eventTime = eventTime;
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
        this.bufferedPositionMs = bufferedPositionMs;
    }

    public final void invoke(Object listener) {
        switch (this.eventType) {
            case 0:
                AnalyticsCollector.u(this.eventTime, this.windowIndex, this.positionMs,
                    this.bufferedPositionMs, (AnalyticsListener) listener);
                return;
            default:
                AnalyticsCollector.l(this.eventTime, this.windowIndex, this.positionMs,
                    this.bufferedPositionMs, (AnalyticsListener) listener);
                return;
        }
    }
}

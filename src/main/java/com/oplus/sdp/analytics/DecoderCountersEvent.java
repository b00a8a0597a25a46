/*
 * Holds a DecoderCounters object with its event time and forwards both to one of four
 * AnalyticsCollector static methods when invoked on a listener. The constructor stores the
 * counters reference as given, so changes made to that object before delivery are what the
 * listener receives.
 */
package com.oplus.sdp.analytics;

import com.oplus.tbl.exoplayer2.analytics.AnalyticsCollector;
import com.oplus.tbl.exoplayer2.analytics.AnalyticsListener;
import com.oplus.tbl.exoplayer2.decoder.DecoderCounters;
import com.oplus.tbl.exoplayer2.util.ListenerSet;

public final class DecoderCountersEvent implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;
    public final DecoderCounters decoderCounters;

    /**
     * Here the type code comes before the counters, while the other event classes in this package
     * that take a code take it last.
     */
    public DecoderCountersEvent(AnalyticsListener.EventTime eventTime, int eventType,
                                DecoderCounters decoderCounters) {
        this.eventType = eventType;
        this.eventTime = eventTime;
        this.decoderCounters = decoderCounters;
    }

    /**
     * listener must be an AnalyticsListener, or the cast throws ClassCastException.
     */
    public final void invoke(Object listener) {
        switch (this.eventType) {
            case 0:
                AnalyticsCollector.e(this.eventTime, this.decoderCounters, (AnalyticsListener) listener);
                return;
            case 1:
                AnalyticsCollector.s(this.eventTime, this.decoderCounters, (AnalyticsListener) listener);
                return;
            case 2:
                AnalyticsCollector.c(this.eventTime, this.decoderCounters, (AnalyticsListener) listener);
                return;
            // Code 3 and any unmatched code reach r.
            default:
                AnalyticsCollector.r(this.eventTime, this.decoderCounters, (AnalyticsListener) listener);
                return;
        }
    }
}

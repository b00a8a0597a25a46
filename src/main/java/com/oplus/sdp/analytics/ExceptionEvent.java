/*
 * Stores an exception with its event time and later passes both to AnalyticsCollector.y for type
 * code 0 or to AnalyticsCollector.x for any other code. The exception is kept by reference and
 * never thrown here, so building the event does nothing until invoke runs.
 */
package com.oplus.sdp.analytics;

import com.oplus.tbl.exoplayer2.analytics.AnalyticsCollector;
import com.oplus.tbl.exoplayer2.analytics.AnalyticsListener;
import com.oplus.tbl.exoplayer2.util.ListenerSet;

public final class ExceptionEvent implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;
    public final Exception exception;

    public ExceptionEvent(AnalyticsListener.EventTime eventTime, Exception exception, int eventType) {
        this.eventType = eventType;
        this.eventTime = eventTime;
        this.exception = exception;
    }

    /**
     * listener must be an AnalyticsListener, or the cast throws ClassCastException.
     */
    public final void invoke(Object listener) {
        switch (this.eventType) {
            case 0:
                AnalyticsCollector.y(this.eventTime, this.exception, (AnalyticsListener) listener);
                return;
            default:
                AnalyticsCollector.x(this.eventTime, this.exception, (AnalyticsListener) listener);
                return;
        }
    }
}

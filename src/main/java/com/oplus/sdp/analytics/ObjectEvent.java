/*
 * Delivers one untyped payload with an event time, so a single event class covers nine
 * AnalyticsCollector methods whose second arguments have different types. The type code fixed at
 * construction decides both the target method and the class the payload is cast to inside invoke.
 * Whoever creates the event must therefore pair each code with a payload of the matching type;
 * nothing checks this until the event runs.
 */
package com.oplus.sdp.analytics;

import android.view.Surface;

import com.oplus.tbl.exoplayer2.BufferingStuckResult;
import com.oplus.tbl.exoplayer2.ExoPlaybackException;
import com.oplus.tbl.exoplayer2.PlaybackParameters;
import com.oplus.tbl.exoplayer2.SeekResult;
import com.oplus.tbl.exoplayer2.analytics.AnalyticsCollector;
import com.oplus.tbl.exoplayer2.analytics.AnalyticsListener;
import com.oplus.tbl.exoplayer2.audio.AudioAttributes;
import com.oplus.tbl.exoplayer2.metadata.Metadata;
import com.oplus.tbl.exoplayer2.util.ListenerSet;
import com.oplus.tbl.exoplayer2.video.VideoStuckResult;

import java.util.List;

public final class ObjectEvent implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;
    /**
     * Declared as Object so that any argument type fits. A null payload passes every cast and
     * reaches the chosen method as null.
     */
    public final Object payload;

    public ObjectEvent(AnalyticsListener.EventTime eventTime, Object payload, int eventType) {
        this.eventType = eventType;
        this.eventTime = eventTime;
        this.payload = payload;
    }

    public final void invoke(Object listener) {
        // A payload of the wrong class for its code, such as a Surface with code 0, throws
        // ClassCastException only when invoke runs, not at construction.
        switch (this.eventType) {
            case 0:
                AnalyticsCollector.d(this.eventTime, (ExoPlaybackException) this.payload,
                    (AnalyticsListener) listener);
                return;
            case 1:
                AnalyticsCollector.i(this.eventTime, (BufferingStuckResult) this.payload,
                    (AnalyticsListener) listener);
                return;
            case 2:
                AnalyticsCollector.m(this.eventTime, (PlaybackParameters) this.payload,
                    (AnalyticsListener) listener);
                return;
            case 3:
                // The List cast is raw, so the element type is not checked here.
                AnalyticsCollector.f(this.eventTime, (List) this.payload, (AnalyticsListener) listener);
                return;
            case 4:
                AnalyticsCollector.W(this.eventTime, (Surface) this.payload, (AnalyticsListener) listener);
                return;
            case 5:
                AnalyticsCollector.j(this.eventTime, (SeekResult) this.payload, (AnalyticsListener) listener);
                return;
            case 6:
                AnalyticsCollector.p(this.eventTime, (Metadata) this.payload,
                    (AnalyticsListener) listener);
                return;
            case 7:
                AnalyticsCollector.g0(this.eventTime, (AudioAttributes) this.payload,
                    (AnalyticsListener) listener);
                return;
            default:
                AnalyticsCollector.C(this.eventTime, (VideoStuckResult) this.payload,
                    (AnalyticsListener) listener);
                return;
        }
    }
}

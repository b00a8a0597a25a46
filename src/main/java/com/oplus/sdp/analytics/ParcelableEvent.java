/*
 * Carries a format or track-selection analytics event to the listeners. A ListenerSet calls invoke
 * for each listener, and invoke passes eventTime, the cast payload and extra, and that listener to
 * one static AnalyticsCollector method chosen by eventType.
 */
package com.oplus.sdp.analytics;

import android.os.Parcelable;

import com.oplus.tbl.exoplayer2.Format;
import com.oplus.tbl.exoplayer2.analytics.AnalyticsCollector;
import com.oplus.tbl.exoplayer2.analytics.AnalyticsListener;
import com.oplus.tbl.exoplayer2.decoder.DecoderReuseEvaluation;
import com.oplus.tbl.exoplayer2.source.TrackGroupArray;
import com.oplus.tbl.exoplayer2.trackselection.TrackSelectionArray;
import com.oplus.tbl.exoplayer2.util.ListenerSet;

public final class ParcelableEvent implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;
    /**
     * Its runtime type must match eventType: a Format for types 0 and 1 and a TrackGroupArray for
     * any other type, or the cast in invoke throws ClassCastException.
     */
    public final Parcelable payload;
    /**
     * This is cast to DecoderReuseEvaluation for types 0 and 1 and to TrackSelectionArray for
     * every other type.
     */
    public final Object extra;

    public ParcelableEvent(AnalyticsListener.EventTime eventTime, Parcelable payload, Object extra, int eventType) {
        this.eventType = eventType;
        this.eventTime = eventTime;
        this.payload = payload;
        this.extra = extra;
    }

    @Override // com.oplus.tbl.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.eventType) {
            case 0:
                AnalyticsCollector.S(this.eventTime, (Format) this.payload, (DecoderReuseEvaluation) this.extra, (AnalyticsListener) obj);
                return;
            case 1:
                AnalyticsCollector.c0(this.eventTime, (Format) this.payload, (DecoderReuseEvaluation) this.extra, (AnalyticsListener) obj);
                return;
            default:
                AnalyticsCollector.X(this.eventTime, (TrackGroupArray) this.payload, (TrackSelectionArray) this.extra, (AnalyticsListener) obj);
                return;
        }
    }
}

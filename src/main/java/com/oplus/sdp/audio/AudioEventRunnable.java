/*
 * Holds a dispatcher, decoder counters and an event code so that a later run() can pass the
 * counters to one of two static EventDispatcher methods. The event code alone picks which method
 * is called.
 */
package com.oplus.sdp.audio;

import com.oplus.tbl.exoplayer2.audio.AudioRendererEventListener;
import com.oplus.tbl.exoplayer2.decoder.DecoderCounters;

public final class AudioEventRunnable implements Runnable {
    /**
     * Routing code read by run(); only the value 0 is treated specially.
     */
    public final int eventType;
    public final DecoderCounters counters;
    public final com.oplus.tbl.exoplayer2.audio.AudioRendererEventListener.EventDispatcher dispatcher;

    public AudioEventRunnable(AudioRendererEventListener.EventDispatcher dispatcher, DecoderCounters counters, int eventType) {
        this.eventType = eventType;
        this.dispatcher = dispatcher;
        this.counters = counters;
    }

    @Override
    public final void run() {
        int i = this.eventType;
        DecoderCounters decoderCounters = this.counters;
        AudioRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
        // Only code 0 goes to i; every other value, negatives included, goes to c.
        if (i != 0) {
            AudioRendererEventListener.EventDispatcher.c(eventDispatcher, decoderCounters);
        } else {
            AudioRendererEventListener.EventDispatcher.i(eventDispatcher, decoderCounters);
        }
    }
}

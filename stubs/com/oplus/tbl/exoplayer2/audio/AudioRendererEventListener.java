package com.oplus.tbl.exoplayer2.audio;

/**
 * Stand-in (media player library, a renderer): a listener of the audio renderer's events and the
 * dispatcher that tells them to it. The dispatcher's members are the library's internal steps that
 * tell one listener one event; the stand-in player raises none, so they have nothing to hand on.
 */
public interface AudioRendererEventListener {
    /** Tells the listeners the events of one window and period. */
    final class EventDispatcher {
        public static void a(Object... event) { }
        public static void c(Object... event) { }
        public static void e(Object... event) { }
        public static void i(Object... event) { }
    }
}

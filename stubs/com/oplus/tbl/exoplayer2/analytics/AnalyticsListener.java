package com.oplus.tbl.exoplayer2.analytics;

import com.oplus.tbl.exoplayer2.util.MutableFlags;

/**
 * Stand-in (media player library, a renderer): a listener of the player's analytics events, the
 * time of an event and the set of events of one iteration. The stand-in player raises none.
 */
public interface AnalyticsListener {
    /** When and where in the playback an event happened. */
    final class EventTime {
    }

    /** The events raised in one iteration. */
    class Events extends MutableFlags {
    }
}

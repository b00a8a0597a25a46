package com.oplus.tbl.exoplayer2.trackselection;

/** Stand-in (media player library, a renderer): the track selector, whose selections a listener hears invalidated. */
public abstract class TrackSelector {
    /** Hears that the current track selections no longer hold. */
    public interface InvalidationListener {
        void onTrackSelectionsInvalidated();
    }
}

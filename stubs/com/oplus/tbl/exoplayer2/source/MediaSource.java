package com.oplus.tbl.exoplayer2.source;

/** Stand-in (media player library, a renderer): a source of media, and the id of one of its periods. */
public interface MediaSource {
    /** Identifies one period of a source's timeline. */
    final class MediaPeriodId {
    }
}

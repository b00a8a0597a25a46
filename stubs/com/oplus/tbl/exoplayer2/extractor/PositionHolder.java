package com.oplus.tbl.exoplayer2.extractor;

/** Stand-in for the media player library's holder of a seek position. */
public final class PositionHolder {
    public long position;
}

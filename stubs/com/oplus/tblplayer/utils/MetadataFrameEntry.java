package com.oplus.tblplayer.utils;

import com.oplus.tbl.exoplayer2.metadata.Metadata;

import java.nio.ByteBuffer;

/** Stand-in for the vendor media player's metadata entry carrying one frame's bytes. */
public abstract class MetadataFrameEntry implements Metadata.Entry {
    public final ByteBuffer buffer;
    public final long timeUs;
    public final int type;

    protected MetadataFrameEntry(ByteBuffer buffer, long timeUs, int type) {
        this.buffer = buffer;
        this.timeUs = timeUs;
        this.type = type;
    }
}

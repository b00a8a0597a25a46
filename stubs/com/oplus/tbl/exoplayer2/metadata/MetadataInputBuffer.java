package com.oplus.tbl.exoplayer2.metadata;

import java.nio.ByteBuffer;

/** Stand-in for the media player library's metadata input buffer: the sample bytes and time. */
public final class MetadataInputBuffer {
    public ByteBuffer data;
    public long timeUs;
}

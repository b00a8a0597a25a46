package com.oplus.tblplayer.utils;

import com.oplus.tbl.exoplayer2.metadata.MetadataInputBuffer;

import java.nio.ByteBuffer;

/** Stand-in for the vendor media player's buffer helper: copies a metadata sample out of its buffer. */
public final class BufferUtil {
    private BufferUtil() {
    }

    public static ByteBuffer copyMetadataBuffer(MetadataInputBuffer inputBuffer) {
        ByteBuffer source = inputBuffer.data.duplicate();
        ByteBuffer copy = ByteBuffer.allocate(source.remaining());
        copy.put(source);
        copy.flip();
        return copy;
    }
}

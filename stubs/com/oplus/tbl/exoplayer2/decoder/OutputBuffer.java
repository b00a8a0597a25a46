package com.oplus.tbl.exoplayer2.decoder;

/**
 * Stand-in for the media player library's decoder output buffer; its owner takes it back once
 * the buffer has been used.
 */
public abstract class OutputBuffer {
    public long timeUs;

    /** The decoder a buffer goes back to. */
    public interface Owner {
        void releaseOutputBuffer(OutputBuffer outputBuffer);
    }
}

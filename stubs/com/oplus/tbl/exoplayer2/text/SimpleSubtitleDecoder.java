package com.oplus.tbl.exoplayer2.text;

import java.util.ArrayDeque;

/**
 * Stand-in for the media player library's subtitle decoder: keeps the output buffers handed back
 * to it for reuse.
 */
public class SimpleSubtitleDecoder {
    public final ArrayDeque<SubtitleOutputBuffer> availableOutputBuffers = new ArrayDeque<>();

    public void releaseOutputBuffer(SubtitleOutputBuffer outputBuffer) {
        synchronized (availableOutputBuffers) {
            availableOutputBuffers.add(outputBuffer);
        }
    }
}

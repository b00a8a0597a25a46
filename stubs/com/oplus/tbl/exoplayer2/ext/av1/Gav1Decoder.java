package com.oplus.tbl.exoplayer2.ext.av1;

import com.oplus.tbl.exoplayer2.video.VideoDecoderOutputBuffer;

import java.util.ArrayDeque;

/**
 * Stand-in for the media player library's AV1 video decoder: keeps the frame buffers handed back
 * to it for reuse.
 */
public class Gav1Decoder {
    public final ArrayDeque<VideoDecoderOutputBuffer> availableOutputBuffers = new ArrayDeque<>();

    public void releaseOutputBuffer(VideoDecoderOutputBuffer outputBuffer) {
        synchronized (availableOutputBuffers) {
            availableOutputBuffers.add(outputBuffer);
        }
    }
}

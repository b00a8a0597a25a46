package com.oplus.tbl.exoplayer2.video;

import com.oplus.tbl.exoplayer2.decoder.OutputBuffer;

/** Stand-in for the media player library's decoded video frame buffer. */
public class VideoDecoderOutputBuffer extends OutputBuffer {
}

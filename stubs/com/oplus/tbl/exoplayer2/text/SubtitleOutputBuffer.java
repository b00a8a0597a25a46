package com.oplus.tbl.exoplayer2.text;

import com.oplus.tbl.exoplayer2.decoder.OutputBuffer;

/** Stand-in for the media player library's decoded subtitle buffer. */
public class SubtitleOutputBuffer extends OutputBuffer {
}

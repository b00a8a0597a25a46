package com.oplus.tbl.exoplayer2.decoder;

/** Stand-in (media player library, a renderer): whether a decoder could be kept for a new format. */
public final class DecoderReuseEvaluation {
}

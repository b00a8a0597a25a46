package com.oplus.tbl.exoplayer2.decoder;

/** Stand-in (media player library, a renderer): a decoder's counts, as handed to its event listeners. */
public final class DecoderCounters {
}

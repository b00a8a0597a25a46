package com.oplus.tbl.exoplayer2;

/** Stand-in (media player library, a renderer): the outcome of a seek, as handed to the player's listeners. */
public final class SeekResult {
}

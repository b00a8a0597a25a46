package com.oplus.tbl.exoplayer2;

/** Stand-in (media player library, a renderer): the report on a playback stuck while buffering, as handed to the player's listeners. */
public final class BufferingStuckResult {
}

package com.oplus.tbl.exoplayer2.video;

/** Stand-in (media player library, a renderer): the report on stuck video output, as handed to the player's listeners. */
public final class VideoStuckResult {
}

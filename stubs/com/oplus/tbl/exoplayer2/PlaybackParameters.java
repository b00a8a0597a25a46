package com.oplus.tbl.exoplayer2;

/** Stand-in (media player library, a renderer): the playback speed and pitch, as handed to the player's listeners. */
public final class PlaybackParameters {
}

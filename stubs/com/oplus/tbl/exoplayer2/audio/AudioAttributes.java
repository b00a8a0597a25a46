package com.oplus.tbl.exoplayer2.audio;

/** Stand-in (media player library, a renderer): the audio attributes of the output, as handed to the player's listeners. */
public final class AudioAttributes {
}

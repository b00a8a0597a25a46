package com.oplus.tbl.exoplayer2;

/** Stand-in (media player library, a renderer): a playback failure, as handed to the player's listeners. */
public class ExoPlaybackException extends Exception {
}

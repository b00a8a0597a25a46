package com.oplus.tbl.exoplayer2.source.smoothstreaming;

/** Stand-in for the media player library's SmoothStreaming source; its internal reload step is not rebuilt. */
public class SsMediaSource {

    public static void a(SsMediaSource source) {
    }
}

package com.oplus.tbl.exoplayer2.util;

/** Stand-in for the media player library's MIME type names. */
public final class MimeTypes {
    public static final String AUDIO_AAC = "audio/mp4a-latm";

    private MimeTypes() {
    }
}

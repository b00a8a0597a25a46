package com.oplus.tbl.exoplayer2.util;

/** Stand-in for the media player library's general helpers. */
public final class Util {
    private Util() {
    }

    @SuppressWarnings("TypeParameterUnusedInFormals")
    public static <T> T castNonNull(T value) {
        return value;
    }
}

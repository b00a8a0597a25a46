package com.oplus.tbl.exoplayer2;

import java.io.IOException;

/** Stand-in for the media player library's parse failure. */
public class ParserException extends IOException {
    public ParserException(String message) {
        super(message);
    }
}

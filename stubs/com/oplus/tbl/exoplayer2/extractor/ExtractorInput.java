package com.oplus.tbl.exoplayer2.extractor;

import java.io.IOException;

/** Stand-in (media player library, a renderer): the input an extractor reads a container from. */
public interface ExtractorInput {
    /** Skips exactly length bytes of the input (EOFException at its end). */
    void skipFully(int length) throws IOException;
}

/*
 * Same read results and call contract as the library's extractor.
 */
package com.oplus.tbl.exoplayer2.extractor;

import java.io.IOException;

/** Stand-in for the media player library's container extractor contract. */
public interface Extractor {
    int RESULT_CONTINUE = 0;
    int RESULT_SEEK = 1;
    int RESULT_END_OF_INPUT = -1;

    boolean sniff(ExtractorInput input) throws IOException;

    void init(ExtractorOutput output);

    int read(ExtractorInput input, PositionHolder seekPosition) throws IOException;

    void seek(long position, long timeUs);

    void release();
}

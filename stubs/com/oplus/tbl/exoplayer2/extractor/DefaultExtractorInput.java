/*
 * Skips by reading straight from the source; the library's input also drops peeked bytes first and
 * throws on thread interruption.
 */
package com.oplus.tbl.exoplayer2.extractor;

import com.oplus.tbl.exoplayer2.upstream.DataSource;

import java.io.EOFException;
import java.io.IOException;

/** Stand-in for the media player library's extractor input that reads from a data source. */
public final class DefaultExtractorInput implements ExtractorInput {
    private final DataSource dataReader;
    private long position;

    public DefaultExtractorInput(DataSource dataReader, long position) {
        this.dataReader = dataReader;
        this.position = position;
    }

    @Override
    public void skipFully(int length) throws IOException {
        byte[] scratch = new byte[Math.min(length, 4096)];
        int remaining = length;
        while (remaining > 0) {
            int read = dataReader.read(scratch, 0, Math.min(remaining, scratch.length));
            if (read < 0) {
                throw new EOFException();
            }
            remaining -= read;
            position += read;
        }
    }
}

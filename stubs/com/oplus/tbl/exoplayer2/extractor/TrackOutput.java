package com.oplus.tbl.exoplayer2.extractor;

import com.oplus.tbl.exoplayer2.Format;
import com.oplus.tbl.exoplayer2.util.ParsableByteArray;

/** Stand-in for the media player library's per-track sample sink. */
public interface TrackOutput {
    void format(Format format);

    void sampleData(ParsableByteArray data, int length);

    void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData);

    /** Encryption data of a sample. */
    final class CryptoData {
    }
}

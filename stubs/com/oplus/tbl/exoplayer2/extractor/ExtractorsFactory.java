package com.oplus.tbl.exoplayer2.extractor;

/** Stand-in for the media player library's extractor factory. */
public interface ExtractorsFactory {
    Extractor[] createExtractors();
}

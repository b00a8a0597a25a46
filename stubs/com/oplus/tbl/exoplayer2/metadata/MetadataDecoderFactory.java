package com.oplus.tbl.exoplayer2.metadata;

import com.oplus.tbl.exoplayer2.Format;

/** Stand-in for the media player library's metadata decoder factory. */
public interface MetadataDecoderFactory {
    boolean supportsFormat(Format format);

    MetadataDecoder createDecoder(Format format);
}

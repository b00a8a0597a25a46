package com.oplus.tbl.exoplayer2.metadata;

/** Stand-in for the media player library's metadata decoder contract. */
public interface MetadataDecoder {
    Metadata decode(MetadataInputBuffer inputBuffer);
}

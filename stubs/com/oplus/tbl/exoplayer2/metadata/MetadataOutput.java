package com.oplus.tbl.exoplayer2.metadata;

/** Stand-in (media player library, a renderer): hears the timed metadata of the stream. */
public interface MetadataOutput {
    void onMetadata(Metadata metadata);
}

package com.oplus.tbl.exoplayer2.metadata;

/** Stand-in for the media player library's timed metadata: a list of entries. */
public final class Metadata {
    /** One metadata entry. */
    public interface Entry {
    }

    private final Entry[] entries;

    public Metadata(Entry... entries) {
        this.entries = entries;
    }
}

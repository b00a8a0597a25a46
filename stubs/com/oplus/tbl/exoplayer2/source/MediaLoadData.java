package com.oplus.tbl.exoplayer2.source;

/** Stand-in (media player library, a renderer): the media data one load of a source delivered. */
public final class MediaLoadData {
}

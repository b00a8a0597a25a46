package com.oplus.tbl.exoplayer2.source;

/** Stand-in (media player library, a renderer): what one load of a media source was (its data spec, time and size). */
public final class LoadEventInfo {
}

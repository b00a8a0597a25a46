package com.oplus.tbl.exoplayer2.util;

/** Stand-in (media player library, a renderer): a set of event flags, the base of AnalyticsListener.Events. */
public class MutableFlags {
}

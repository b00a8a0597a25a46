package com.oplus.tbl.exoplayer2.offline;

import com.oplus.tbl.exoplayer2.metadata.Metadata;

import java.util.List;

/**
 * Stand-in (media player library, a renderer): the download helper's listeners of the renderers it
 * builds only to inspect tracks; it ignores their cues, metadata and invalidations.
 */
public final class DownloadHelper {
    private DownloadHelper() {
    }

    public static void c() {
    }

    public static void e(List cues) {
    }

    public static void f(Metadata metadata) {
    }
}

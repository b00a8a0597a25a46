package com.oplus.tbl.exoplayer2.upstream;

import android.net.Uri;

/** Stand-in (media player library, a renderer): what a data source is asked to open: its URI. */
public final class DataSpec {
    public final Uri uri;

    public DataSpec(Uri uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        return "DataSpec(" + uri + ")";
    }
}

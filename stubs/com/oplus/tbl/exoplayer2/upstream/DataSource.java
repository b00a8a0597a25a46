package com.oplus.tbl.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;

/** Stand-in for the media player library's data source contract. */
public interface DataSource {
    long open(DataSpec dataSpec) throws IOException;

    int read(byte[] buffer, int offset, int readLength) throws IOException;

    Uri getUri();

    void close() throws IOException;

    /** Makes data sources. */
    interface Factory {
        DataSource createDataSource();
    }
}

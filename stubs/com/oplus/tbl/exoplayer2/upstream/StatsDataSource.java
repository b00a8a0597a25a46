package com.oplus.tbl.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;

/** Stand-in for the media player library's data source wrapper that counts the bytes read. */
public final class StatsDataSource implements DataSource {
    private final DataSource dataSource;
    private long bytesRead;

    public StatsDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public long getBytesRead() {
        return bytesRead;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        // Only hands the spec on; the library's wrapper also records the last opened URI here.
        return dataSource.open(dataSpec);
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        int read = dataSource.read(buffer, offset, readLength);
        if (read > 0) {
            bytesRead += read;
        }
        return read;
    }

    @Override
    public Uri getUri() {
        return dataSource.getUri();
    }

    @Override
    public void close() throws IOException {
        dataSource.close();
    }
}

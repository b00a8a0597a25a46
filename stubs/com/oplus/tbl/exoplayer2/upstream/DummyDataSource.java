/*
 * A shared data source that fails on open and throws on read.
 */
package com.oplus.tbl.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;

/** Stand-in (media player library, a renderer): a data source that cannot be opened. */
public final class DummyDataSource implements DataSource {
    private static final DummyDataSource INSTANCE = new DummyDataSource();

    private DummyDataSource() {
    }

    public static DummyDataSource a() {
        return INSTANCE;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        throw new IOException("DummyDataSource cannot be opened");
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Uri getUri() {
        return null;
    }

    @Override
    public void close() {
    }
}

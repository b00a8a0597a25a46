/*
 * Supplies a DataSource.Factory whose createDataSource call returns the value of
 * DummyDataSource.a() each time.
 */
package com.oplus.sdp.datasource;

import com.oplus.tbl.exoplayer2.upstream.DataSource;
import com.oplus.tbl.exoplayer2.upstream.DummyDataSource;

public final class DummyDataSourceFactory implements DataSource.Factory {
    @Override
    public final DataSource createDataSource() {
        return DummyDataSource.a();
    }
}

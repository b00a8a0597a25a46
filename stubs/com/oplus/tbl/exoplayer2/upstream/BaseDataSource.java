package com.oplus.tbl.exoplayer2.upstream;

/** Stand-in for the media player library's base data source. */
public abstract class BaseDataSource implements DataSource {
    private final boolean isNetwork;

    protected BaseDataSource(boolean isNetwork) {
        this.isNetwork = isNetwork;
    }

    public boolean isNetwork() {
        return isNetwork;
    }
}

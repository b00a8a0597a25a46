/*
 * Wraps a DashMediaSource and an int as a Runnable so the call can be handed off and run later.
 * Each run passes the stored source to DashMediaSource.b when kind is 0 and to DashMediaSource.a
 * for any other value, negatives included.
 */
package com.oplus.sdp.playback;

import com.oplus.tbl.exoplayer2.source.dash.DashMediaSource;

public final class DashSourceTask implements Runnable {

    public final int kind;
    public final DashMediaSource source;

    public DashSourceTask(final DashMediaSource source, final int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void run() {
        // kind selects which deferred DashMediaSource action runs
        switch (kind) {
            case 0:
                DashMediaSource.b(source);
                break;
            default:
                DashMediaSource.a(source);
        }
    }
}

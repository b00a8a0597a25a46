/*
 * Supplies a DrmSessionManager for each MediaItem by forwarding the stored manager and the item to
 * one static factory method chosen by kind, and returns that method's result unchanged. Both
 * fields are final, so a given instance always takes the same branch.
 */
package com.oplus.sdp.playback;

import com.oplus.tbl.exoplayer2.MediaItem;
import com.oplus.tbl.exoplayer2.drm.DrmSessionManager;
import com.oplus.tbl.exoplayer2.drm.DrmSessionManagerProvider;
import com.oplus.tbl.exoplayer2.source.dash.DashMediaSource;
import com.oplus.tbl.exoplayer2.source.smoothstreaming.SsMediaSource;

public final class DrmSessionProvider implements DrmSessionManagerProvider {

    public final int kind;
    public final DrmSessionManager drmSessionManager;

    public DrmSessionProvider(final DrmSessionManager drmSessionManager, final int kind) {
        this.kind = kind;
        this.drmSessionManager = drmSessionManager;
    }

    @Override
    public final DrmSessionManager get(final MediaItem mediaItem) {
        // kind 0 resolves through the DASH factory, anything else through the SmoothStreaming factory
        switch (kind) {
            case 0:
                return DashMediaSource.Factory.a(drmSessionManager, mediaItem);
            default:
                return SsMediaSource.Factory.a(drmSessionManager, mediaItem);
        }
    }
}

/*
 * Receives metadata from the player and passes each Metadata object straight to the static
 * DownloadHelper.f, adding no handling of its own.
 */
package com.oplus.sdp.callback2;

import com.oplus.tbl.exoplayer2.metadata.Metadata;
import com.oplus.tbl.exoplayer2.metadata.MetadataOutput;
import com.oplus.tbl.exoplayer2.offline.DownloadHelper;

public final class MetadataListener implements MetadataOutput {
    @Override // com.oplus.tbl.exoplayer2.metadata.MetadataOutput
    public final void onMetadata(Metadata metadata) {
        DownloadHelper.f(metadata);
    }
}

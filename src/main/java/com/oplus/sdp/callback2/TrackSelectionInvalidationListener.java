/*
 * Listens for track selections being invalidated and reacts only by calling the static
 * DownloadHelper.c, with no arguments and no state kept.
 */
package com.oplus.sdp.callback2;

import com.oplus.tbl.exoplayer2.offline.DownloadHelper;
import com.oplus.tbl.exoplayer2.trackselection.TrackSelector;

public final class TrackSelectionInvalidationListener implements TrackSelector.InvalidationListener {
    @Override // com.oplus.tbl.exoplayer2.trackselection.TrackSelector.InvalidationListener
    public final void onTrackSelectionsInvalidated() {
        DownloadHelper.c();
    }
}

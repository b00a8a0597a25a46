/*
 * Passes every list of cues reported by the player's text output straight to the static
 * DownloadHelper.e.
 */
package com.oplus.sdp.callback2;

import com.oplus.tbl.exoplayer2.offline.DownloadHelper;
import com.oplus.tbl.exoplayer2.text.TextOutput;

import java.util.List;

public final class TextCueListener implements TextOutput {
    @Override // com.oplus.tbl.exoplayer2.text.TextOutput
    public final void onCues(List list) {
        DownloadHelper.e(list);
    }
}

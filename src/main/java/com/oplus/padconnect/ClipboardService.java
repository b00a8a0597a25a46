package com.oplus.padconnect;

import com.oplus.sdp.bg.Observer;

/**
 * Server side of ClipBoardService; ClipboardServiceHandler uses index 0 for getClipData and 1 for
 * copyToClip.
 */
public interface ClipboardService {
    void getClipData(Clipboard.Type request, Observer observer);

    Observer copyToClip(Observer observer);
}

package com.oplus.padconnect.icdf.clipboard;

import com.oplus.sdp.clipboard.ClipboardUriCallback;
import com.oplus.sdp.notification.ClipboardFileServiceBase;
import com.oplus.sdp.stream.Observer;

/**
 * Clipboard file service implementation
 */
public class ClipboardFileServiceImpl extends ClipboardFileServiceBase {
    private static final String TAG = "ClipboardFileServiceImpl";

    /**
     * Each call wraps the caller's observer in a new ClipboardUriCallback.
     */
    @Override
    public Observer getUriContent(Observer observer) {
        return new ClipboardUriCallback(observer);
    }
}

/*
 * Answers each getUriContent call with a ClipboardUriCallback wrapping the response observer, so
 * that object receives the caller's request stream.
 */
package com.oplus.padconnect.icdf.clipboard;

import io.grpc.stub.StreamObserver;
import com.oplus.sdp.clipboard.ClipboardUriCallback;
import com.oplus.sdp.notification.ClipboardFileServiceBase;

/**
 * Clipboard file service implementation
 */
public class ClipboardFileServiceImpl extends ClipboardFileServiceBase {
    private static final String TAG = "ClipboardFileServiceImpl";

    @Override
    public StreamObserver getUriContent(StreamObserver observer) {
        return new ClipboardUriCallback(observer);
    }
}

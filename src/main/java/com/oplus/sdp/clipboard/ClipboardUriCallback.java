/*
 * Handles a gRPC stream of Clipboard.Uri requests. Each request either cancels the current URI
 * stream or asks the shared UriReader to read that URI's content into the response observer, and a
 * stream error also cancels.
 */
package com.oplus.sdp.clipboard;

import com.oplus.padconnect.Clipboard;
import com.oplus.padconnect.icdf.clipboard.uri.UriReader;
import com.oplus.sdp.dialog2.PadConnectLog;
import io.grpc.stub.StreamObserver;

public final class ClipboardUriCallback implements StreamObserver {
    public ClipboardUriCallback(StreamObserver responseObserver) {
        this.responseObserver = responseObserver;
    }

    /**
     * Observer that read content goes to; it is passed unchanged to every getUriContent call.
     */
    public final StreamObserver responseObserver;

    @Override
    public final void onError(Throwable throwable) {
        PadConnectLog.logError("ClipboardFileServiceImpl", "onError -> " + throwable.getMessage());
        UriReader.Companion.getInstance().cancelUriStream();
    }

    @Override
    public final void onNext(Object value) {
        Clipboard.Uri uri = (Clipboard.Uri) value;
        PadConnectLog.logDebug("ClipboardFileServiceImpl", "onNext -> " + uri);
        // A request with the cancel flag set stops the ongoing read, and its uri field is not
        // looked at.
        if (uri.getCancel()) {
            UriReader.Companion.getInstance().cancelUriStream();
        } else {
            UriReader.Companion.getInstance().getUriContent(uri.getUri(), this.responseObserver);
        }
    }

    @Override
    public final void onCompleted() {
        PadConnectLog.logDebug("ClipboardFileServiceImpl", "onCompleted");
    }
}

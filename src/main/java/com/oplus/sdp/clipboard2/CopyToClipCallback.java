/*
 * Logs each event of a copyToClip response stream (errors by message, the status of each Result,
 * and completion) and does not otherwise act on the results.
 */
package com.oplus.sdp.clipboard2;

import com.oplus.padconnect.Clipboard;
import io.grpc.stub.StreamObserver;
import com.oplus.sdp.dialog2.PadConnectLog;

public final class CopyToClipCallback implements StreamObserver {
    @Override
    public final void onError(Throwable error) {
        PadConnectLog.logError("ClipBoardConsumerImpl", "copyToClip: onError -> " + error.getMessage());
    }

    @Override
    public final void onNext(Object result) {
        // The item is cast to Clipboard.Result, so an item of another type throws
        // ClassCastException.
        PadConnectLog.logInfo("ClipBoardConsumerImpl", "copyToClip: onNext -> " + ((Clipboard.Result) result).getStatus());
    }

    @Override
    public final void onCompleted() {
        PadConnectLog.logInfo("ClipBoardConsumerImpl", "copyToClip: onCompleted");
    }
}

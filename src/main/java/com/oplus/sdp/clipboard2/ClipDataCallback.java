/*
 * Logs each event of a getClipData response stream (errors by message, each ClipData at debug
 * level, and completion) and does nothing else with the data.
 */
package com.oplus.sdp.clipboard2;

import com.oplus.padconnect.Clipboard;
import io.grpc.stub.StreamObserver;
import com.oplus.sdp.dialog2.PadConnectLog;

public final class ClipDataCallback implements StreamObserver {
    @Override
    public final void onError(Throwable error) {
        PadConnectLog.logError("ClipBoardConsumerImpl", "getClipData: onError -> " + error.getMessage());
    }

    @Override
    public final void onNext(Object clipData) {
        // The item is cast to Clipboard.ClipData, so an item of another type throws here.
        PadConnectLog.logDebug("ClipBoardConsumerImpl", "getClipData: onNext -> " + ((Clipboard.ClipData) clipData));
    }

    @Override
    public final void onCompleted() {
        PadConnectLog.logInfo("ClipBoardConsumerImpl", "getClipData: onCompleted");
    }
}

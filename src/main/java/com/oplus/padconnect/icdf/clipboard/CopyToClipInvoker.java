/*
 * Replies to a copy-to-clip request: notify sends nothing and returns false, while shutdown sends
 * a Result with status 0 and then completes the response stream.
 */
package com.oplus.padconnect.icdf.clipboard;

import io.grpc.stub.StreamObserver;
import com.oplus.padconnect.Clipboard;
import com.oplus.sdp.dialog2.PadConnectLog;

public final class CopyToClipInvoker implements ClipBoardServiceImpl.Invoker {

    public final StreamObserver observer;

    private static final String TAG = "ClipBoardServiceImpl";

    public CopyToClipInvoker(StreamObserver observer) {
        this.observer = observer;
    }

    @Override
    public final boolean notify(byte[] data) {
        PadConnectLog.logInfo(TAG, "copyToClip: notify");
        return false;
    }

    @Override
    public final boolean shutdown() {
        boolean result = false;
        PadConnectLog.logInfo(TAG, "copyToClip: shutdown");
        try {
            // Status 0 is sent every time shutdown runs; no other status is produced here.
            Clipboard.Result clipResult = Clipboard.Result.newBuilder().setStatus(0).build();
            observer.onNext(clipResult);
            observer.onCompleted();
            result = true;
        } catch (Exception e) {
            // The error is logged and shutdown returns false.
            PadConnectLog.logError(TAG, "copyToClip: shutdown, e=" + e.getMessage());
        }
        return result;
    }
}

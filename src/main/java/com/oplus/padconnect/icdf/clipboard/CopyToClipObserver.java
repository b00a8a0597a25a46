/*
 * Request-stream observer for copy-to-clip that forwards each event to the registered CallBack,
 * keyed by the hash code of the response observer it wraps. That key matches the one under which
 * onCopyToClip stores the invoker, so chunks and the final completion reach the same map entry.
 * Each event is dropped when no callback is set.
 */
package com.oplus.padconnect.icdf.clipboard;

import io.grpc.stub.StreamObserver;
import com.oplus.padconnect.Clipboard;
import com.oplus.sdp.dialog2.PadConnectLog;

public final class CopyToClipObserver implements StreamObserver {

    public final StreamObserver observer;

    private static final String TAG = "ClipBoardServiceImpl";

    public CopyToClipObserver(StreamObserver observer) {
        this.observer = observer;
    }

    @Override
    public final void onError(Throwable error) {
        PadConnectLog.logError(TAG, "copyToClip: onError -> " + error.getMessage());
        if (ClipBoardServiceImpl.getCallBack() != null) {
            ClipBoardServiceImpl.getCallBack().onError(observer.hashCode(), error.getMessage());
        }
    }

    @Override
    public final void onNext(Object onNext) {
        // Every message must be a Clipboard.ClipData; any other type throws ClassCastException
        // here.
        Clipboard.ClipData clipData = ((Clipboard.ClipData) onNext);
        PadConnectLog.logInfo(TAG, "copyToClip: onNext -> feature=" + clipData.getFeature());
        if (ClipBoardServiceImpl.getCallBack() != null && clipData.getData() != null) {
            ClipBoardServiceImpl.getCallBack().onNext(observer.hashCode(), clipData);
        }
    }

    @Override
    public final void onCompleted() {
        PadConnectLog.logInfo(TAG, "copyToClip: onCompleted");
        if (ClipBoardServiceImpl.getCallBack() != null) {
            // Completion is passed on only through the callback; this observer does not itself
            // close the wrapped response stream.
            ClipBoardServiceImpl.getCallBack().onCompleted(observer.hashCode());
        }
    }
}

/*
 * Relays a getUriContent response stream for one Uri to a ClipboardFileTransferCallback, passing
 * that Uri with every event. Each content chunk is forwarded, but chunk logging is throttled
 * through a timestamp kept on the ClipboardFileServiceConsumerManager, so callbacks built with the
 * same manager share one log window. Errors and completion are logged every time and then
 * forwarded.
 */
package com.oplus.sdp.clipboard2;

import android.net.Uri;

import com.oplus.padconnect.Clipboard;
import com.oplus.padconnect.icdf.clipboard.consumer.ClipboardFileServiceConsumerManager;
import com.oplus.padconnect.icdf.clipboard.provider.ClipboardFileManager;
import io.grpc.stub.StreamObserver;
import com.oplus.sdp.dialog2.PadConnectLog;

public final class UriContentCallback implements StreamObserver {
    public final ClipboardFileManager.ClipboardFileTransferCallback callback;
    public final ClipboardFileServiceConsumerManager manager;
    public final Uri uri;

    public UriContentCallback(
            ClipboardFileServiceConsumerManager clipboardFileServiceConsumerManager,
            ClipboardFileManager.ClipboardFileTransferCallback clipboardFileTransferCallback, Uri uri) {
        this.manager = clipboardFileServiceConsumerManager;
        this.callback = clipboardFileTransferCallback;
        this.uri = uri;
    }

    @Override // io.grpc.stub.StreamObserver
    public final void onError(Throwable error) {
        PadConnectLog.logError("ClipboardFileServiceConsumerManager",
                "getUriContent: onError->" + error.getMessage());
        this.callback.onError(this.uri);
    }

    @Override // io.grpc.stub.StreamObserver
    public final void onNext(Object item) {
        Clipboard.UriContent uriContent = (Clipboard.UriContent) item;
        long currentTimeMillis = System.currentTimeMillis();
        ClipboardFileServiceConsumerManager clipboardFileServiceConsumerManager = this.manager;
        // Logs at most once per 3000 ms for each manager. For example, with the stored time at
        // 10000, a chunk at 12500 is not logged, while one at 13001 is logged and moves the stored
        // time to 13001.
        if (currentTimeMillis - ClipboardFileServiceConsumerManager.getLogTimestamp(
                clipboardFileServiceConsumerManager) > 3000) {
            PadConnectLog.logInfo("ClipboardFileServiceConsumerManager",
                    "getUriContent: onNext");
            ClipboardFileServiceConsumerManager.setLogTimestamp(clipboardFileServiceConsumerManager,
                    currentTimeMillis);
        }
        // Every chunk is forwarded, whether or not it was logged.
        this.callback.onNext(uriContent, this.uri);
    }

    @Override // io.grpc.stub.StreamObserver
    public final void onCompleted() {
        PadConnectLog.logInfo("ClipboardFileServiceConsumerManager",
                "getUriContent: onCompleted");
        this.callback.onCompeted(this.uri);
    }
}

/*
 * Sends a byte array as one ClipData message on a gRPC response stream and closes that stream;
 * both methods swallow exceptions and report success as a boolean.
 */
package com.oplus.padconnect.icdf.clipboard;

import io.grpc.stub.StreamObserver;
import com.google.protobuf.ByteString;
import com.oplus.padconnect.Clipboard;

public final class ClipDataInvoker implements ClipBoardServiceImpl.Invoker {

    public final StreamObserver observer;

    public ClipDataInvoker(StreamObserver observer) {
        this.observer = observer;
    }

    @Override
    public final boolean notify(byte[] data) {
        boolean result = false;
        try {
            // Null or empty data sends nothing yet still returns true.
            if (data != null && data.length > 0) {
                Clipboard.ClipData clipData = Clipboard.ClipData.newBuilder().setData(ByteString.copyFrom(data)).build();
                observer.onNext(clipData);
            }
            result = true;
        } catch (Exception ignored) {
        }
        return result;
    }

    @Override
    public final boolean shutdown() {
        boolean result = false;
        try {
            // Returns false only when closing the stream throws.
            observer.onCompleted();
            result = true;
        } catch (Exception ignored) {
        }
        return result;
    }
}

/*
 * Relays a gRPC stream's events to whichever FileServiceImpl callback is registered, using the
 * wrapped observer's hash code as the transaction id. The callback is looked up on every event, so
 * events that arrive while none is set are dropped.
 */
package com.oplus.padconnect.icdf.fileservice.provider;

import io.grpc.stub.StreamObserver;
import com.oplus.sdp.notification.FileChunk;

public final class TransactionObserver implements StreamObserver {

    public final StreamObserver delegate;

    public TransactionObserver(StreamObserver observer) {
        delegate = observer;
    }

    @Override
    public final void onError(Throwable tr) {
        FileServiceImpl.CallBack callBack = FileServiceImpl.getCallBack();
        if (callBack != null) {
            callBack.onError(delegate.hashCode(), tr);
        }
    }

    @Override
    public final void onNext(Object item) {
        // The cast comes first, so an item of another type throws ClassCastException even when no
        // callback is set.
        FileChunk fileChunk = (FileChunk) item;
        FileServiceImpl.CallBack callBack = FileServiceImpl.getCallBack();
        if (callBack != null) {
            callBack.onNext(delegate.hashCode(), fileChunk);
        }
    }

    @Override
    public final void onCompleted() {
        FileServiceImpl.CallBack callBack = FileServiceImpl.getCallBack();
        if (callBack != null) {
            callBack.onCompleted(delegate.hashCode());
        }
    }
}

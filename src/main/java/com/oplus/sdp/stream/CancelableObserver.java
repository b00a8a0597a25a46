package com.oplus.sdp.stream;

import io.grpc.stub.ClientCallStreamObserver;
import io.grpc.stub.ClientResponseObserver;

/**
 * Response observer that keeps the request side of its call, so the receiver can cancel the
 * stream it is reading.
 */
public abstract class CancelableObserver<RespT> implements ClientResponseObserver<Object, RespT> {
    public ClientCallStreamObserver<Object> requestStream;

    @Override
    public void beforeStart(ClientCallStreamObserver<Object> requestStream) {
        this.requestStream = requestStream;
    }
}

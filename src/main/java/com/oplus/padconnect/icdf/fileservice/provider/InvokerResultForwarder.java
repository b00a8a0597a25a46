package com.oplus.padconnect.icdf.fileservice.provider;

import io.grpc.stub.StreamObserver;
import com.oplus.sdp.notification.NotifyStatus;

/**
 * Bridges InvokerResult calls onto a StreamObserver. A null status is skipped but reported as success,
 * and any exception from the observer becomes false.
 */
public final class InvokerResultForwarder implements FileServiceImpl.InvokerResult {

    public final StreamObserver delegate;

    public InvokerResultForwarder(StreamObserver observer) {
        delegate = observer;
    }

    @Override
    public final boolean notify(NotifyStatus notifyStatus) {
        if (notifyStatus == null) {
            return true;
        }
        try {
            delegate.onNext(notifyStatus);
            return true;
        } catch (Exception exception) {
            return false;
        }
    }

    @Override
    public final boolean shutdown() {
        try {
            delegate.onCompleted();
            return true;
        } catch (Exception exception) {
            return false;
        }
    }

}

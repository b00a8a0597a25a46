package com.oplus.padconnect.icdf.fileservice.provider;

import io.grpc.stub.StreamObserver;
import com.oplus.sdp.notification.FileStatus;

/**
 * Bridges InvokerStatus calls onto a StreamObserver. A null status is skipped but reported as success,
 * and any exception from the observer becomes false.
 */
public final class InvokerStatusAdapter implements FileServiceImpl.InvokerStatus {

    public final StreamObserver delegate;

    public InvokerStatusAdapter(StreamObserver observer) {
        delegate = observer;
    }

    @Override
    public final boolean notifyStatus(FileStatus fileStatus) {
        if (fileStatus == null) {
            return true;
        }

        try {
            delegate.onNext(fileStatus);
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

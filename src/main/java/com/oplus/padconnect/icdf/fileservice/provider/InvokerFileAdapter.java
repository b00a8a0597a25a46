package com.oplus.padconnect.icdf.fileservice.provider;

import io.grpc.stub.StreamObserver;
import com.oplus.sdp.notification.FileChunk;

/**
 * Bridges InvokerFile calls onto a StreamObserver. A null chunk is skipped but reported as success, and
 * any exception from the observer becomes false.
 */
public final class InvokerFileAdapter implements FileServiceImpl.InvokerFile {

    public final StreamObserver delegate;

    public InvokerFileAdapter(StreamObserver observer) {
        delegate = observer;
    }

    @Override
    public final boolean notifyFile(FileChunk fileChunk) {
        if (fileChunk == null) {
            return true;
        }

        try {
            delegate.onNext(fileChunk);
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

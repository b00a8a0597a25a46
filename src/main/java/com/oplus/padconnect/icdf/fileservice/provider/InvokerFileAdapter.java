package com.oplus.padconnect.icdf.fileservice.provider;

import com.oplus.sdp.notification.FileChunk;
import com.oplus.sdp.stream.Observer;

/**
 * Bridges InvokerFile calls onto an Observer. A null chunk is skipped but reported as success, and
 * any exception from the observer becomes false.
 */
public final class InvokerFileAdapter implements FileServiceImpl.InvokerFile {

    public final Observer delegate;

    public InvokerFileAdapter(Observer observer) {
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

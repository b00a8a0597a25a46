package com.oplus.padconnect.icdf.fileservice.provider;

import com.oplus.sdp.notification.FileStatus;
import com.oplus.sdp.stream.Observer;

/**
 * Bridges InvokerStatus calls onto an Observer. A null status is skipped but reported as success,
 * and any exception from the observer becomes false.
 */
public final class InvokerStatusAdapter implements FileServiceImpl.InvokerStatus {

    public final Observer delegate;

    public InvokerStatusAdapter(Observer observer) {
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

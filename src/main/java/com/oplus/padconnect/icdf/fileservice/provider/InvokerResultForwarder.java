package com.oplus.padconnect.icdf.fileservice.provider;

import com.oplus.sdp.notification.NotifyStatus;
import com.oplus.sdp.stream.Observer;

/**
 * Bridges InvokerResult calls onto an Observer. A null status is skipped but reported as success,
 * and any exception from the observer becomes false.
 */
public final class InvokerResultForwarder implements FileServiceImpl.InvokerResult {

    public final Observer delegate;

    public InvokerResultForwarder(Observer observer) {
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

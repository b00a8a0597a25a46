/*
 * Relays IcdfCallback events to the internal callback held by an InputServiceManager. Each method
 * logs first and then reads the internal callback, and when none is set the event is dropped.
 * Transaction ids are logged or discarded but never passed on, so the receiver sees only the
 * result text, the error message or the bare event.
 */
package com.oplus.sdp.inputservice;

import com.oplus.padconnect.icdf.inputservice.IcdfCallback;
import com.oplus.padconnect.icdf.inputservice.InputServiceManager;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.dialog2.PadConnectLog;

public final class InputCallback implements IcdfCallback {
    public final InputServiceManager manager;
    public InputCallback(InputServiceManager m) {
        manager = m;
    }

    @Override
    public void onStubAvailable() {
        PadConnectLog.logDebug("InputServiceManager", "onStubAvailable");
        // The same guard appears in all four methods: a missing internal callback is not treated
        // as an error, and the event is just logged and dropped.
        if (InputServiceManager.getInternalCallback(manager) == null) {
            return;
        }
        InputServiceManager.getInternalCallback(manager).onStubAvailable();
    }

    @Override
    public void onNext(int transactionId, String result) {
        PadConnectLog.logDebug("InputServiceManager", "onNext ");
        if (InputServiceManager.getInternalCallback(manager) == null) {
            return;
        }
        InputServiceManager.getInternalCallback(manager).onNext(result);
    }

    @Override
    public void onCompleted(int transactionId) {
        StringLogHelper.logIntMessage("onCompleted, transactionId ", transactionId, "InputServiceManager");
        if (InputServiceManager.getInternalCallback(manager) == null) {
            return;
        }
        InputServiceManager.getInternalCallback(manager).onCompleted();
    }

    @Override
    public void onError(int transactionId, String errorMessage) {
        StringLogHelper.logConcatTwo("onError ", errorMessage, "InputServiceManager");
        if (InputServiceManager.getInternalCallback(manager) == null) {
            return;
        }
        InputServiceManager.getInternalCallback(manager).onError(errorMessage);
    }
}

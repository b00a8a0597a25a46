/*
 * Listener for IcdfActionListener events that only writes log lines tagged SynergyService; none of
 * its callbacks change state.
 */
package com.oplus.sdp.synergy;

import com.oplus.padconnect.icdf.IcdfActionListener;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.dialog2.PadConnectLog;

/**
 * IcdfActionListener callback for SynergyService.
 */
public final class SynergyIcdfListener implements IcdfActionListener {
    @Override
    public void onInitResult(int errorCode) {
    }

    @Override
    public void onStubAvailable() {
        PadConnectLog.logDebug("SynergyService", "onStubAvailable");
    }

    @Override
    public void onNext(String result) {
        // onNext and onError both log the passed text after a fixed prefix.
        StringLogHelper.logConcatTwo("onNext ", result, "SynergyService");
    }

    @Override
    public void onError(String error) {
        StringLogHelper.logConcatTwo("onError ", error, "SynergyService");
    }

    @Override
    public void onCompleted() {
        PadConnectLog.logDebug("SynergyService", "onCompleted");
    }
}

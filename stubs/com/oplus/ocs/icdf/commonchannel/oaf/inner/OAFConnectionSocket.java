package com.oplus.ocs.icdf.commonchannel.oaf.inner;

import com.heytap.accessory.BaseSocket;
import com.oplus.ocs.icdf.utils.logging.ICDFLog;

/**
 * Stand-in (ICDF link SDK): the accessory connection the link SDK negotiates its socket channels
 * over; what arrives on it is only logged.
 */
public class OAFConnectionSocket extends BaseSocket {
    private static final String TAG = "ICDF.OAFConnectionSocket";

    public OAFConnectionSocket() {
        super("OAFConnectionSocket");
    }

    @Override
    public void onError(int channelId, String errorMessage, int errorCode) {
        ICDFLog.e(TAG, "onError, channel " + channelId + ", " + errorMessage + ", code " + errorCode);
    }

    @Override
    public void onReceive(long connectionId, int channelId, byte[] data) {
        ICDFLog.i(TAG, "onReceive, channel " + channelId + ", " + (data == null ? 0 : data.length) + " bytes");
    }

    @Override
    public void onServiceConnectionLost(long connectionId, int reason) {
        ICDFLog.i(TAG, "onServiceConnectionLost, reason " + reason);
    }
}

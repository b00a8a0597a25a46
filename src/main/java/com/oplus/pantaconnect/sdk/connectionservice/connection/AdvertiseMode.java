package com.oplus.pantaconnect.sdk.connectionservice.connection;

import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.common.ExceptionInfoCreator;

/**
 * 广播模式
 */
public enum AdvertiseMode {
    LOW_POWER,

    BALANCED,

    LOW_LATENCY;

    /**
     * Built once when the class initializes, from values() in declaration order.
     */
    private static final ExceptionInfoCreator $ENTRIES = ConnectPadUtil.enumEntries(values());

    public static ExceptionInfoCreator getEntries() {
        return $ENTRIES;
    }
}

package com.oplus.pantaconnect.sdk.connectionservice.connection;

import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.common.ExceptionInfoCreator;

/**
 * 广播类型
 */
public enum AdvertiseType {
    DISCOVERY_MODEL_ID,

    FAST_PAIR_MODEL_ID,

    FAST_PAIR_ACCOUNT,

    FAST_PAIR_DEVICE_ID;

    /**
     * Built once when the class initializes, from values() in declaration order.
     */
    private static final ExceptionInfoCreator $ENTRIES = ConnectPadUtil.enumEntries(values());

    public static ExceptionInfoCreator getEntries() {
        return $ENTRIES;
    }
}

package com.oplus.pantaconnect.sdk.connection;

import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.common.ExceptionInfoCreator;

public enum PairAction {
    ACCEPT,

    REJECT,

    PIN_AUTH,

    CUSTOMIZE_AUTH;

    /**
     * Built once when the class initializes, from values(), so it follows the declaration order
     * ACCEPT, REJECT, PIN_AUTH, CUSTOMIZE_AUTH.
     */
    private static final ExceptionInfoCreator $ENTRIES = ConnectPadUtil.enumEntries(values());

    public static ExceptionInfoCreator getEntries() {
        return $ENTRIES;
    }
}

package com.oplus.pantaconnect.sdk.connection;

import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.common.ExceptionInfoCreator;

public enum ConnectionArgsType {
    AUTH_MESSAGE;

    /**
     * Built once when the class initializes, from values(), which lists the constants in
     * declaration order.
     */
    private static final ExceptionInfoCreator $ENTRIES = ConnectPadUtil.enumEntries(values());

    public static ExceptionInfoCreator getEntries() {
        return $ENTRIES;
    }
}

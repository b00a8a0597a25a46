package com.oplus.pantaconnect.sdk.connectionservice.connection;

import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.uh.a_2;

public enum PairAction {
    ACCEPT,
    REJECT,
    PIN_AUTH,
    CUSTOMIZE_AUTH;

    /**
     * Built once from values(), in declaration order.
     */
    private static final a_2 entries = ConnectPadUtil.enumEntriesOf(values());

    public static a_2 getEntries() {
        return entries;
    }

}

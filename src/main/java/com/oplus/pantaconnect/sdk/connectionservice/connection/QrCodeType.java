package com.oplus.pantaconnect.sdk.connectionservice.connection;

import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.uh.a_2;

public enum QrCodeType {
    CONNECT_PARAMS_P2P_MAC,
    CONNECT_PARAMS_P2P_BT_MAC;

    /**
     * Built once from values(), in declaration order.
     */
    private static final a_2 entries = ConnectPadUtil.enumEntriesOf(values());

    public static a_2 getEntries() {
        return entries;
    }

}

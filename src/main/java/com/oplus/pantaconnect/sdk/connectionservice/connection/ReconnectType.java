package com.oplus.pantaconnect.sdk.connectionservice.connection;

import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.uh.a_2;

public enum ReconnectType {
    DIALOG_ALL,
    DIALOG_RECENT,
    SILENT_ALL,
    SILENT_RECENT,
    DIALOG_CUSTOM,
    SILENT_CUSTOM;

    /**
     * Built once from values(), so entries follow declaration order.
     */
    private static final a_2 entries = ConnectPadUtil.enumEntriesOf(values());

    public static a_2 getEntries() {
        return entries;
    }

}

package com.oplus.pantaconnect.sdk.connectionservice.connection;

import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.common.ExceptionInfoCreator;

/**
 * 通道连接类型
 */
public enum ChannelType {
    /**
     * getType returns 0 for logical and 1 for physical. These ints are fixed here, not taken from
     * ordinal().
     */
    CHANNEL_TYPE_LOGICAL(0),

    CHANNEL_TYPE_PHYSICAL(1);

    private static final ExceptionInfoCreator $ENTRIES = ConnectPadUtil.enumEntries(values());

    private final int type;

    ChannelType(int i) {
        this.type = i;
    }

    public static ExceptionInfoCreator getEntries() {
        return $ENTRIES;
    }

    public final int getType() {
        return this.type;
    }
}

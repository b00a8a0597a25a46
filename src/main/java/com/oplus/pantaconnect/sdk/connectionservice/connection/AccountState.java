package com.oplus.pantaconnect.sdk.connectionservice.connection;

import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.common.ExceptionInfoCreator;

/**
 * 账号状态
 */
public enum AccountState {
    /**
     * 无账号
     */
    NO_ACCOUNT,

    /**
     * 不同的账号
     */
    DIFFERENT_ACCOUNT,

    /**
     * 相同的账号
     */
    SAME_ACCOUNT;

    /**
     * Created once when the class initializes, from values() in declaration order: NO_ACCOUNT,
     * DIFFERENT_ACCOUNT, SAME_ACCOUNT.
     */
    private static final ExceptionInfoCreator $ENTRIES = ConnectPadUtil.enumEntries(values());

    public static ExceptionInfoCreator getEntries() {
        return $ENTRIES;
    }
}

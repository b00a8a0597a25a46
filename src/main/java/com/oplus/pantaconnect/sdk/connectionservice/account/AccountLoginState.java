package com.oplus.pantaconnect.sdk.connectionservice.account;

import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.common.ExceptionInfoCreator;

/**
 * 账号登录态
 */
public enum AccountLoginState {
    /**
     * 登录
     */
    LOGIN,

    /**
     * 登出
     */
    LOGOUT,

    /**
     * 错误
     */
    ERROR,

    /**
     * 登录状态被踢下线
     */
    KICKOFF;

    /**
     * Created once when the class initializes, from values() in declaration order: LOGIN, LOGOUT,
     * ERROR, KICKOFF.
     */
    private static final ExceptionInfoCreator $ENTRIES = ConnectPadUtil.enumEntries(values());

    public static ExceptionInfoCreator getEntries() {
        return $ENTRIES;
    }
}

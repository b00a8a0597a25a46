/*
 * Lists the states an account login can be in: logged in, logged out, error, or kicked offline.
 * getEntries returns an entries list built once at class initialization.
 */
package com.oplus.pantaconnect.sdk.connectionservice.account;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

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

    private static final EnumEntries<AccountLoginState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AccountLoginState> getEntries() {
        return $ENTRIES;
    }
}

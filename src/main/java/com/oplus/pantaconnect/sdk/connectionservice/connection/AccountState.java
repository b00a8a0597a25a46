/*
 * Describes how an account relates to another: none, a different one, or the same one.
 * AccountStateKt maps each constant to the BufferAccountState constant of the same name.
 */
package com.oplus.pantaconnect.sdk.connectionservice.connection;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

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

    private static final EnumEntries<AccountState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AccountState> getEntries() {
        return $ENTRIES;
    }
}

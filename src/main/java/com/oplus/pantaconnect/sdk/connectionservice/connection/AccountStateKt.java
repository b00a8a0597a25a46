/*
 * Converts account states in both directions between this SDK's AccountState and SDP's
 * BufferAccountState, matching constants by name. toBufferType covers all three AccountState
 * constants and throws otherwise. toExternalType instead falls back to NO_ACCOUNT for any
 * BufferAccountState constant without a case. A null argument to either method fails with
 * NullPointerException at the switch.
 */
package com.oplus.pantaconnect.sdk.connectionservice.connection;

import com.oplus.sdp.device.BufferAccountState;

import kotlin.NoWhenBranchMatchedException;

/**
 * 账号状态转换（PantaConnect 的 AccountState => SDP 的 BufferAccountState）
 */
public final class AccountStateKt {
    /**
     * 方法转换
     */
    public static final BufferAccountState toBufferType(AccountState accountState) {
        BufferAccountState bufferState;
        switch (accountState) {
            case NO_ACCOUNT:
                bufferState = BufferAccountState.NO_ACCOUNT;
                return bufferState;
            case DIFFERENT_ACCOUNT:
                bufferState = BufferAccountState.DIFFERENT_ACCOUNT;
                return bufferState;
            case SAME_ACCOUNT:
                bufferState = BufferAccountState.SAME_ACCOUNT;
                return bufferState;
            default:
                // Not reached by the three current constants. It throws
                // NoWhenBranchMatchedException if an AccountState constant has no branch above.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * 方法转换
     */
    public static final AccountState toExternalType(BufferAccountState bufferState) {
        AccountState accountState;

        switch (bufferState) {
            case NO_ACCOUNT:
                accountState = AccountState.NO_ACCOUNT;
                break;
            case DIFFERENT_ACCOUNT:
                accountState = AccountState.DIFFERENT_ACCOUNT;
                break;
            case SAME_ACCOUNT:
                accountState = AccountState.SAME_ACCOUNT;
                break;
            // Any BufferAccountState constant not named above becomes NO_ACCOUNT rather than
            // throwing, unlike toBufferType.
            default:
                accountState = AccountState.NO_ACCOUNT;
        }

        return accountState;
    }
}

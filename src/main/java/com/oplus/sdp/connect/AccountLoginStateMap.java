/*
 * Builds a lookup table from AccountLoginState ordinals to the case numbers 1 to 4: LOGIN, LOGOUT,
 * KICKOFF and ERROR. Callers can then switch on an int, and any slot left unset stays 0.
 */
package com.oplus.sdp.connect;

import com.oplus.pantaconnect.sdk.connectionservice.account.AccountLoginState;

public abstract class AccountLoginStateMap {
    public static final int[] $SwitchMap$com$oplus$pantaconnect$sdk$connectionservice$account$AccountLoginState;

    static {
        int[] iArr = new int[AccountLoginState.values().length];
        try {
            // If the AccountLoginState in use at run time lacks this constant, the
            // NoSuchFieldError is swallowed and the slot stays 0, which matches no case.
            iArr[AccountLoginState.LOGIN.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[AccountLoginState.LOGOUT.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[AccountLoginState.KICKOFF.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[AccountLoginState.ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        $SwitchMap$com$oplus$pantaconnect$sdk$connectionservice$account$AccountLoginState = iArr;
    }
}

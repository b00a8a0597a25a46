/*
 * Outcome values: success, failure, stopped by user, OAF disconnect, OAF error.
 */
package com.oplus.padconnect.nfc.unlock;

public enum ResultCode {
    SUCCESS,
    FAILURE,
    STOP_FLOW_BY_USER,
    OAF_DISCONNECT,
    OAF_ERROR
}

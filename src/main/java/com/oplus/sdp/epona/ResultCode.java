/*
 * Result outcomes, each with a fixed integer code: 1 for success and negative values for failures.
 */
package com.oplus.sdp.epona;

public enum ResultCode {
    SUCCESS(1),
    FAILED(-1),
    PERMISSION_DENY(-2);

    private int code;

    ResultCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

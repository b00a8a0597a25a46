package com.oplus.pantaconnect.sdk.exception;

/**
 * Stand-in (PantaConnect SDK): base of the SDK's errors, carrying the service's error code and
 * message.
 */
public class SdkException extends RuntimeException {
    private final int code;
    private final String msg;

    public SdkException(int code, String msg) {
        super(code + ": " + msg);
        this.code = code;
        this.msg = msg;
    }

    public final int getCode() {
        return code;
    }

    public final String getMsg() {
        return msg;
    }
}

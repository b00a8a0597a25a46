package com.oplus.sdp.exception;

/**
 * Thrown when data cannot be encrypted or decrypted, or its cipher input is malformed.
 */
public class CipherOperationException extends Exception {
    public CipherOperationException(String message) {
        super(message);
    }

    public CipherOperationException(Throwable cause) {
        super(cause);
    }
}

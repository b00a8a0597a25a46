package com.oplus.sdp.exception;

/**
 * Thrown when a data-protection key cannot be made, stored, read or decoded.
 */
public class KeyOperationException extends Exception {
    public KeyOperationException(String message) {
        super(message);
    }

    public KeyOperationException(Throwable cause) {
        super(cause);
    }

    public KeyOperationException(String message, Throwable cause) {
        super(message, cause);
    }
}

package com.oplus.sdp.exception;

/**
 * Thrown when an encrypted value is read as a type other than the one it holds.
 */
public class TypeNotMatchException extends Exception {
    public TypeNotMatchException(String message) {
        super(message);
    }
}

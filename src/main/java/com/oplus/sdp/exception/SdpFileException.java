package com.oplus.sdp.exception;

import java.io.IOException;

/**
 * Thrown by the encrypted file streams when a write gets no bytes or a bad offset or length.
 */
public class SdpFileException extends IOException {
    public SdpFileException(String message) {
        super(message);
    }
}

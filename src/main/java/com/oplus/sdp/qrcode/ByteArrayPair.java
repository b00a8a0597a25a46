/*
 * Holds two byte arrays in final fields. The constructor stores the given references as they are,
 * so callers still share the arrays.
 */
package com.oplus.sdp.qrcode;

public final class ByteArrayPair {
    public final byte[] first;
    public final byte[] second;

    public ByteArrayPair(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }
}

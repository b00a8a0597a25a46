package com.oplus.tblplayer.utils;

/** Stand-in for the vendor media player's byte helper: formats bytes as hex for logs. */
public final class ByteUtil {
    private ByteUtil() {
    }

    public static String toHexArrayString(byte[] data, int offset, int length) {
        StringBuilder sb = new StringBuilder("[");
        int end = Math.min(data.length, offset + length);
        for (int i = offset; i < end; i++) {
            if (i > offset) {
                sb.append(", ");
            }
            sb.append(String.format("%02X", data[i] & 0xFF));
        }
        return sb.append(']').toString();
    }
}

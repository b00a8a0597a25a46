package com.oplus.ocs.icdf.grpcchannel.inner;

import com.oplus.sdp.network2.Logger2;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import io.grpc.Status;

/**
 * Stand-in (ICDF link SDK): reads the fields of a gRPC frame after its 3-byte header. A field of
 * bytes is a 4-byte big-endian length and the bytes; metadata is a 4-byte count of entries (names
 * and values in turn) and the entries as fields of bytes; a sequence number is 4 bytes. Each read
 * starts at the cursor's value and moves it past what it read; a field that runs past the end of
 * the frame reads as null and leaves the cursor where it was.
 */
public final class FrameCodec {
    private FrameCodec() {
    }

    private static int readInt(byte[] data, int at) {
        return ((data[at] & 0xff) << 24) | ((data[at + 1] & 0xff) << 16) | ((data[at + 2] & 0xff) << 8) | (data[at + 3] & 0xff);
    }

    public static byte[] readBytes(byte[] data, Logger2 cursor) {
        int at = cursor.value;
        if (at < 0 || data.length < at + 4) {
            return null;
        }
        int length = readInt(data, at);
        if (length < 0 || data.length - at - 4 < length) {
            return null;
        }
        cursor.value = at + 4 + length;
        return Arrays.copyOfRange(data, at + 4, at + 4 + length);
    }

    public static byte[][] readMetadata(byte[] data, Logger2 cursor) {
        int start = cursor.value;
        if (start < 0 || data.length < start + 4) {
            return null;
        }
        int count = readInt(data, start);
        if (count < 0 || count % 2 != 0 || count > (data.length - start - 4) / 4) {
            return null;
        }
        cursor.value = start + 4;
        byte[][] entries = new byte[count][];
        for (int i = 0; i < count; i++) {
            entries[i] = readBytes(data, cursor);
            if (entries[i] == null) {
                cursor.value = start;
                return null;
            }
        }
        return entries;
    }

    public static int readSeqNo(byte[] data, Logger2 cursor) {
        int at = cursor.value;
        if (at < 0 || data.length < at + 4) {
            return -1;
        }
        cursor.value = at + 4;
        return readInt(data, at);
    }

    public static ByteArrayInputStream readMessage(byte[] data, Logger2 cursor) {
        byte[] message = readBytes(data, cursor);
        return message == null ? null : new ByteArrayInputStream(message);
    }

    /** The gRPC status of a status byte; null for a byte that is no status code. */
    public static Status toStatus(byte code) {
        return code >= 0 && code < Status.Code.values().length ? Status.fromCodeValue(code) : null;
    }
}

package com.oplus.ocs.icdf.grpcchannel.inner;

import com.oplus.ocs.icdf.utils.logging.ICDFLog;

/**
 * Stand-in (ICDF link SDK): reassembles a message sent in fragments. The first fragment starts
 * with an 8-byte header, the flag "ICDF" and the message length (both big-endian ints); the
 * message bytes follow, then in further fragments of FRAGMENT_SIZE bytes and a shorter tail.
 * BytesReceivedListener feeds the later fragments.
 */
public final class PacketAssembler {
    public static final int HEADER_FLAG = 1229145158;
    public static final int FRAGMENT_SIZE = 64888;

    public Object pendingMessage;
    public int pendingFragments;
    public int totalLength;
    public int receivedLength;

    /** The whole message when this fragment holds all of it, else null while more are awaited. */
    public byte[] readFirstFragment(byte[] body) {
        if (body.length < 8 || readInt(body, 0) != HEADER_FLAG) {
            ICDFLog.e("ICDF.PacketAssemble", "invalid first message fragment, length " + body.length);
            return null;
        }
        int total = readInt(body, 4);
        int first = body.length - 8;
        if (total < first) {
            ICDFLog.e("ICDF.PacketAssemble", "invalid message length " + total + ", fragment " + first);
            return null;
        }
        byte[] message = new byte[total];
        System.arraycopy(body, 8, message, 0, first);
        if (first == total) {
            return message;
        }
        pendingMessage = message;
        totalLength = total;
        receivedLength = first;
        pendingFragments = (total - first + FRAGMENT_SIZE - 1) / FRAGMENT_SIZE;
        return null;
    }

    private static int readInt(byte[] bytes, int offset) {
        return ((bytes[offset] & 0xff) << 24) + ((bytes[offset + 1] & 0xff) << 16)
                + ((bytes[offset + 2] & 0xff) << 8) + (bytes[offset + 3] & 0xff);
    }
}

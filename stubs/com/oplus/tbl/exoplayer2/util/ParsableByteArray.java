package com.oplus.tbl.exoplayer2.util;

/** Stand-in for the media player library's byte array with a read position. */
public final class ParsableByteArray {
    private final byte[] data;
    private int position;

    public ParsableByteArray(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public int getPosition() {
        return position;
    }

    public int bytesLeft() {
        return data.length - position;
    }

    public void skipBytes(int bytes) {
        Assertions.checkArgument(bytes >= 0 && bytes <= bytesLeft());
        position += bytes;
    }
}

/*
 * Holds one media sample handed over by the streaming channel: format, flags, payload size,
 * timestamp, receive time and its own copy of the payload. Instances come only from Builder, and
 * the private constructor checks and copies the builder's values.
 */
package com.oplus.tblplayer.streaming;

import com.oplus.tbl.exoplayer2.Format;
import com.oplus.tbl.exoplayer2.util.Assertions;
import com.oplus.tbl.exoplayer2.util.Util;
import com.oplus.tblplayer.utils.ByteUtil;

public class  MediaPacket {
    public final Format format;
    public final int flags;
    public final int size;
    public final long timestamp;
    public final long recvTimeUs;
    public final byte[] data;

    private MediaPacket(Builder builder) {
        // size must be non-negative and data must be set; a size larger than data.length makes
        // arraycopy throw, and a smaller one truncates the payload.
        Assertions.checkArgument(builder.size >= 0);
        Assertions.checkNotNull(builder.data);

        format = builder.format;
        flags = builder.flags;
        size = builder.size;
        timestamp = builder.timestamp;
        recvTimeUs = builder.recvTimeUs;

        // The new array detaches the packet from the builder's buffer, so later reuse of that
        // buffer leaves the packet unchanged.
        data = new byte[size];
        System.arraycopy(builder.data, 0, data, 0, size);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String toString() {
        // A null format prints as null instead of a mime type.
        return "MediaPacket{" + "format=" + (format == null ? null : format.sampleMimeType)
                + ", flags=" + flags
                + ", size=" + size
                + ", timestamp=" + timestamp
                + ", recvTimeUs=" + recvTimeUs
                + ", data=" + ByteUtil.toHexArrayString(data, 0, 20)
                + '}';
    }

    /** Builder for {@link MediaPacket}. */
    public static final class Builder {
        /**
         * Unset fields keep Java defaults (null format, zero size, flags and times), but build
         * fails if data was never set.
         */
        private Format format;
        private byte[] data;
        private int size;
        private long timestamp;
        private long recvTimeUs;
        private int flags;

        private Builder() {
        }

        public MediaPacket build() {
            return new MediaPacket(this);
        }

        public Builder setData(byte[] data) {
            this.data = data;
            return this;
        }

        public Builder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public Builder setFormat(Format format) {
            this.format = Util.castNonNull(format);
            return this;
        }

        public Builder setRecvTimeUs(long recvTimeUs) {
            this.recvTimeUs = recvTimeUs;
            return this;
        }

        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }
    }
}

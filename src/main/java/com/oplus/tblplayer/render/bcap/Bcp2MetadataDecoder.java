/*
 * Wraps each "application/bcp2" metadata sample in a Metadata holding one MetadataFrameEntry. The
 * entry carries the bytes from BufferUtil.copyMetadataBuffer, the sample time in microseconds and
 * the tag 1; the Bcp1 decoder uses tag 0 instead. The static factory matches the MIME type and
 * builds a new decoder on each call.
 */
package com.oplus.tblplayer.render.bcap;

import com.oplus.tbl.exoplayer2.Format;
import com.oplus.tbl.exoplayer2.metadata.Metadata;
import com.oplus.tbl.exoplayer2.metadata.MetadataDecoder;
import com.oplus.tbl.exoplayer2.metadata.MetadataDecoderFactory;
import com.oplus.tbl.exoplayer2.metadata.MetadataInputBuffer;
import com.oplus.tbl.exoplayer2.util.Assertions;
import com.oplus.tblplayer.utils.BufferUtil;
import com.oplus.tblplayer.utils.MetadataFrameEntry;

import java.nio.ByteBuffer;

public final class Bcp2MetadataDecoder implements MetadataDecoder {

    public static final MetadataDecoderFactory factory = new MetadataDecoderFactory() {
        @Override
        public Bcp2MetadataDecoder createDecoder(Format format) {
            return new Bcp2MetadataDecoder();
        }

        @Override
        public boolean supportsFormat(Format format) {
            // A format without a sample MIME type fails this assertion instead of being reported
            // as unsupported.
            Assertions.checkNotNull(format.sampleMimeType);
            return format.sampleMimeType.equals("application/bcp2");
        }
    };

    @Override
    public Metadata decode(MetadataInputBuffer inputBuffer) {
        ByteBuffer buffer = BufferUtil.copyMetadataBuffer(inputBuffer);
        return new Metadata(new MetadataFrameEntry(buffer, inputBuffer.timeUs, 1){});
    }
}

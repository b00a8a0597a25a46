/*
 * Strips an inline ADTS header from AAC frames before passing them to the base reader. It also
 * fixes the track format on the first format call, building an AAC-LC AudioSpecificConfig when AAC
 * arrives without initialization data.
 */
package com.oplus.tblplayer.streaming.reader;

import com.oplus.tbl.exoplayer2.C;
import com.oplus.tbl.exoplayer2.Format;
import com.oplus.tbl.exoplayer2.ParserException;
import com.oplus.tbl.exoplayer2.audio.AacUtil;
import com.oplus.tbl.exoplayer2.util.Assertions;
import com.oplus.tbl.exoplayer2.util.MimeTypes;
import com.oplus.tbl.exoplayer2.util.ParsableByteArray;
import com.oplus.tbl.exoplayer2.util.Util;
import com.oplus.tblplayer.utils.LogUtil;

import java.util.Collections;

public class AudioFrameReader extends BaseFrameReader {
    private static final String TAG = "AudioFrameReader";
    private static final int ADTS_HEADER_SIZE = 5;
    private static final int ADTS_CRC_SIZE = 2;

    /** constructor. */
    public AudioFrameReader() {
        super(C.TRACK_TYPE_AUDIO);
    }
    /**
     * Joins two bytes big-endian, e.g. 0xFF, 0xF1 gives 0xFFF1, which masks to 0xFFF0 and counts
     * as a sync word.
     */
    private static boolean isAdtsSyncBytes(byte firstByte, byte secondByte) {
        int adtsSyncWord = (firstByte & 0xFF) << 8 | ((int) secondByte & 0xFF);
        return isAdtsSyncWord(adtsSyncWord);
    }

    private static boolean isAdtsSyncWord(int adtsSyncWord) {
        // The mask keeps the twelve sync bits and the two layer bits, and ignores the ID bit and
        // bit 0, so both CRC and no-CRC headers match.
        return (adtsSyncWord & 0xFFF6) == 0xFFF0;
    }
    @Override
    public void consume(ParsableByteArray data, long timeUs, int flags) throws ParserException {

        Assertions.checkNotNull(currentFormat);
        if (Util.castNonNull(currentFormat.sampleMimeType).equals(MimeTypes.AUDIO_AAC)) {
            // the data must hold more than the two ADTS sync bytes
            Assertions.checkArgument(data.bytesLeft() > ADTS_CRC_SIZE);
            byte firstByte = data.getData()[data.getPosition()];
            byte secondByte = data.getData()[data.getPosition() + 1];
            // frames carrying an ADTS header are not supported, so the header is skipped
            if (isAdtsSyncBytes(firstByte, secondByte)) {
                LogUtil.w(TAG, "consume: we don't support playing aac frame data carrying adts haeder "
                        + "will skip bytes ");
                // Bit 0 of the second byte is zero when a CRC follows; e.g. 0xF0 skips 7 more
                // bytes after the first 2 (9 in all), while 0xF1 skips 5 more (7 in all).
                int skipedBytesSize = (secondByte & 0xFF) % 2 == 0 ? ADTS_HEADER_SIZE
                        + ADTS_CRC_SIZE : ADTS_HEADER_SIZE;
                data.skipBytes(ADTS_CRC_SIZE);
                // Clamping to bytesLeft leaves a too-short frame empty instead of overrunning the
                // buffer.
                data.skipBytes(Math.min(data.bytesLeft(), skipedBytesSize));
            }
        }
        super.consume(data, timeUs, flags);
    }
    @Override
    public void format(Format format) {
        Assertions.checkNotNull(format);
        // Only the first format is taken and later ones are ignored, even with another mime type;
        // the base reader, by contrast, re-sends any changed format.
        if (currentFormat == null) {
            if (Util.castNonNull(format.sampleMimeType).equals(MimeTypes.AUDIO_AAC)) {
                // AAC decoders need the AudioSpecificConfig as initialization data, so when it is
                // missing it is built from the format's sample rate and channel count.
                if (format.initializationData.isEmpty()) {
                    byte[] data = AacUtil.buildAacLcAudioSpecificConfig(format.sampleRate,
                            format.channelCount);
                    format = format.buildUpon()
                            .setInitializationData(Collections.singletonList(data))
                            .build();
                }
            }
            super.format(format);
        }
    }

}

/*
 * Unlike the library, this stub writes the channel count unchecked instead of mapping it to a
 * channel configuration.
 */
package com.oplus.tbl.exoplayer2.audio;

/** Stand-in for the media player library's AAC helpers: builds an AAC-LC AudioSpecificConfig. */
public final class AacUtil {
    private static final int[] SAMPLING_RATES = {
        96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350
    };
    private static final int AUDIO_OBJECT_TYPE_AAC_LC = 2;

    private AacUtil() {
    }

    public static byte[] buildAacLcAudioSpecificConfig(int sampleRate, int channelCount) {
        int rateIndex = -1;
        for (int i = 0; i < SAMPLING_RATES.length; i++) {
            if (SAMPLING_RATES[i] == sampleRate) {
                rateIndex = i;
            }
        }
        if (rateIndex == -1) {
            throw new IllegalArgumentException("Invalid sample rate: " + sampleRate);
        }
        return new byte[] {
            (byte) ((AUDIO_OBJECT_TYPE_AAC_LC << 3) | (rateIndex >> 1)),
            (byte) (((rateIndex & 0x1) << 7) | (channelCount << 3))
        };
    }
}

package com.oplus.tbl.exoplayer2.extractor;

/**
 * Stand-in for the media player library's FLAC stream info: the sample at a time, from the sample
 * rate, kept within the stream's samples.
 */
public class FlacStreamMetadata {
    public final int sampleRate;
    public final long totalSamples;

    public FlacStreamMetadata(int sampleRate, long totalSamples) {
        this.sampleRate = sampleRate;
        this.totalSamples = totalSamples;
    }

    public long getSampleNumber(long timeUs) {
        long sample = timeUs * sampleRate / 1000000L;
        return Math.max(0L, Math.min(sample, totalSamples - 1));
    }
}

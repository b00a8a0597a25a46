package com.oplus.tbl.exoplayer2.extractor;

/**
 * Stand-in for the media player library's binary-search seeker: only the converter from a time
 * to the target value it searches for.
 */
public class BinarySearchSeeker {
    public interface SeekTimestampConverter {
        long timeUsToTargetTime(long timeUs);
    }
}

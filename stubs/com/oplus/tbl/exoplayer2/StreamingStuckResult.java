package com.oplus.tbl.exoplayer2;

/**
 * Stand-in for the media player library's report on a stuck or normal live stream: stuck type
 * and times, and the average receive/render frame times and counts since the last report.
 */
public final class StreamingStuckResult {
    public long stuckType;
    public long stuckTimeMs;
    public long stuckDurationMs;
    public long presentationTimeUs;
    public long receiveFrameAverageTimeMs;
    public long renderFrameAverageTimeMs;
    public long receiveFrameCountLastTime;
    public long renderFrameCountLastTime;

    @Override
    public String toString() {
        return "StreamingStuckResult{stuckType=" + stuckType + ", stuckTimeMs=" + stuckTimeMs
                + ", stuckDurationMs=" + stuckDurationMs + ", presentationTimeUs=" + presentationTimeUs
                + ", receiveFrameAverageTimeMs=" + receiveFrameAverageTimeMs
                + ", renderFrameAverageTimeMs=" + renderFrameAverageTimeMs
                + ", receiveFrameCountLastTime=" + receiveFrameCountLastTime
                + ", renderFrameCountLastTime=" + renderFrameCountLastTime + '}';
    }
}

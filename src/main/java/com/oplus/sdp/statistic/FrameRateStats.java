package com.oplus.sdp.statistic;

import com.oplus.sdp.serialization.JsonKey;

/**
 * Frame timing figures mapped to JSON through JsonKey names.
 */
public class FrameRateStats {
    @JsonKey("receiveFrameAverageTimeMs")
    public Long receiveFrameAverageTimeMs;
    @JsonKey("renderFrameAverageTimeMs")
    public Long renderFrameAverageTimeMs;
    @JsonKey("receiveFrameCountLastTime")
    public Long receiveFrameCountLastTime;
    @JsonKey("renderFrameCountLastTime")
    public Long renderFrameCountLastTime;

    /**
     * Neither constructor assigns a field, so all four values start null.
     */
    public FrameRateStats() {}

    public FrameRateStats(int i) {}
}

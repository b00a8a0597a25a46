package com.oplus.sdp.statistic;

import com.oplus.sdp.serialization.JsonKey;

/**
 * Stream stuck information
 *
 */
public class StreamStuckInfo {
    /**
     * Fields are serialized under their JsonKey names.
     */
    @JsonKey("stuckType")
    public Long stuckType;
    @JsonKey("stuckTimeMs")
    public Long stuckTimeMs;
    @JsonKey("stuckDurationMs")
    public Long stuckDurationMs;
    @JsonKey("presentationTimeUs")
    public Long presentationTimeUs;

    /**
     * Neither constructor assigns anything, so every field starts null.
     */
    public StreamStuckInfo() {}

    public StreamStuckInfo(int i) {}
}

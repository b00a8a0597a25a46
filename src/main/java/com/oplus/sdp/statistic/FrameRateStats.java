/*
 * Data holder whose four boxed Long fields Gson reads and writes under the SerializedName keys; a
 * field left null is omitted by a default Gson.
 */
package com.oplus.sdp.statistic;

import com.google.gson.annotations.SerializedName;


/**
 * Frame timing figures mapped to JSON through SerializedName names.
 */
public class FrameRateStats {
    @SerializedName("receiveFrameAverageTimeMs")
    public Long receiveFrameAverageTimeMs;
    @SerializedName("renderFrameAverageTimeMs")
    public Long renderFrameAverageTimeMs;
    @SerializedName("receiveFrameCountLastTime")
    public Long receiveFrameCountLastTime;
    @SerializedName("renderFrameCountLastTime")
    public Long renderFrameCountLastTime;

    public FrameRateStats() {}

    public FrameRateStats(int i) {}
}

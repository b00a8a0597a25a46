/*
 * Data holder for one stream stall record with four boxed Long fields, all null until assigned; a
 * default Gson omits null fields when writing JSON.
 */
package com.oplus.sdp.statistic;

import com.google.gson.annotations.SerializedName;


/**
 * Stream stuck information
 *
 */
public class StreamStuckInfo {
    /**
     * Fields are serialized under their SerializedName names.
     */
    @SerializedName("stuckType")
    public Long stuckType;
    @SerializedName("stuckTimeMs")
    public Long stuckTimeMs;
    @SerializedName("stuckDurationMs")
    public Long stuckDurationMs;
    @SerializedName("presentationTimeUs")
    public Long presentationTimeUs;

    public StreamStuckInfo() {}

    public StreamStuckInfo(int i) {}
}

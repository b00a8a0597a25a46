/*
 * Reports frame-rate exception figures as one tracking event. The static counters and stuck list
 * are only read here: uploadPadAbnormalRate turns each counter into a decimal string, serializes
 * the list to JSON with Gson, puts all four values in a string map, logs the counters, then sends
 * the map through OplusTrack.onCommon with the SynergyService as context.
 */
package com.oplus.sdp.statistic;

import com.google.gson.Gson;
import com.oplus.padconnect.service.SynergyService;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.statistics.OplusTrack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Statistics frame rate exception information and report it via OplusTrack
 */
public abstract class FrameRateExceptionStatistic {
    public static long receiveTotalFrame;
    public static long renderTotalFrame;
    public static int streamingStuckCount;

    /**
     * Raw type, so Gson serializes each element by its runtime class.
     */
    public static ArrayList stuckInfoList = new ArrayList();

    /**
     * Send the latest frame rate status
     *
     * @param context context
     */
    public static void uploadPadAbnormalRate(SynergyService context) {
        PadConnectLog.logDebug(
                "FrameRateExceptionStatistic", "uploadPadAbnormalRate");
        Map<String, String> dataMap = new HashMap<>();
        Gson jsonSerializer = new Gson();
        dataMap.put("CHR_PAD_TOTAL_RECEIVE_RATE", String.valueOf(receiveTotalFrame));
        dataMap.put("CHR_PAD_TOTAL_RENDER_RATE", String.valueOf(renderTotalFrame));
        dataMap.put("CHR_PAD_EXCEPTION_RATE", String.valueOf(streamingStuckCount));
        // An empty list becomes the string "[]", so this key is always present in the map.
        String stuckInfoListJson = jsonSerializer.toJson(stuckInfoList);
        dataMap.put("CHR_PAD_ABNORMAL_RATE", stuckInfoListJson);
        StringBuilder builder = new StringBuilder();
        builder.append("mReceiveTotalFrame = ").append(receiveTotalFrame).append(" mRenderTotalFrame = ");
        builder.append(renderTotalFrame).append(" mStreamingStuckCount ").append(streamingStuckCount);
        PadConnectLog.logDebug("FrameRateExceptionStatistic", builder.toString());
        OplusTrack.onCommon(context, "109100", "10910008", "PAD_FRAME_RATE_EXCEPTION", dataMap);
    }
}

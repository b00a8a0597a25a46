package com.oplus.sdp.flowctrl;

import com.oplus.utrace.lib.NodeID;
import com.oplus.utrace.lib.UTraceRecordV2;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in (uTrace library): one trace record of the second form, as the SDK queues it for the
 * trace service: trace id, node and parent, the resolved source, times, status, info, depth,
 * options, record type, span type and tags. Sent as a JSON string. The app passes no error codes,
 * so a record's error code is StatusError.NO_ERROR and its error info is its info.
 */
public class TraceRecord {
    public final String traceId;
    public final NodeID nodeId;
    public final NodeID parentId;
    public final String source;
    public final long startTime;
    public final long endTime;
    public final int status;
    public final String info;
    public final int depth;
    public final int options;
    public final int recordType;
    public final int spanType;
    public final Map tags;
    /** The span's name, that of its node. */
    public final String name;
    public final String spanName;
    public final int errorCode = UTraceRecordV2.StatusError.NO_ERROR.getValue();
    public final String errorInfo;

    public TraceRecord(String traceId, NodeID nodeId, NodeID parentId, String source, long startTime,
            long endTime, int status, String info, int depth, int options, int recordType, int spanType, Map tags) {
        this.traceId = traceId;
        this.nodeId = nodeId;
        this.parentId = parentId;
        this.source = source;
        this.startTime = startTime;
        this.endTime = endTime;
        this.status = status;
        this.info = info;
        this.depth = depth;
        this.options = options;
        this.recordType = recordType;
        this.spanType = spanType;
        this.tags = tags;
        this.name = nodeId == null ? null : nodeId.name;
        this.spanName = name;
        this.errorInfo = info;
    }

    public String toJsonString() {
        JSONObject object = new JSONObject();
        try {
            object.put("traceId", traceId);
            object.put("nodeId", nodeId == null ? null : nodeId.toJsonString());
            object.put("parentId", parentId == null ? null : parentId.toJsonString());
            object.put("source", source);
            object.put("startTime", startTime);
            object.put("endTime", endTime);
            object.put("status", status);
            object.put("info", info);
            object.put("depth", depth);
            object.put("options", options);
            object.put("recordType", recordType);
            object.put("spanType", spanType);
            object.put("errorCode", errorCode);
            object.put("tags", tags == null ? null : new JSONObject(tags));
        } catch (JSONException e) {
            // put only fails for a null key or a non-finite number
        }
        return object.toString();
    }
}

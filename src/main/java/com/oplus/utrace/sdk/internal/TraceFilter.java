/*
 * Rate-limits trace records per key within fixed time windows. checkOverflow refreshes the SDK
 * config, derives a key from the record according to the chosen FlowKeyFrom, and looks up that
 * key's FlowCtrl rule in the config's pattern map. It then counts the record against a FlowPoint
 * kept in flowPoints for that key. It returns true when the record may pass, which includes an
 * empty pattern map, no key, or no rule for the key, and false once the window's count exceeds the
 * rule's maxFlow.
 */
package com.oplus.utrace.sdk.internal;

import kotlin.text.StringsKt;
import android.util.LruCache;

import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.config.FlowPoint;
import com.oplus.sdp.config.SdkConfigManager;
import com.oplus.sdp.flowctrl.FlowCtrl;
import com.oplus.sdp.flowctrl.TraceRecord;
import com.oplus.utrace.lib.UTraceRecordV2;

import java.util.HashMap;
import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONException;

/**
 * 频控过滤
 */
public final class TraceFilter {

    public final LruCache lruCache = new LruCache<>(100);
    /**
     * Holds one FlowPoint per key string, created on first use and kept for the object's lifetime;
     * keys from different sources that spell the same string share one counter.
     */
    public final HashMap flowPoints = new HashMap<>();

    /**
     * traceRecord中提取了一个键值，这个键值无法通过频控策略，则返回 false
     * */
    public final boolean checkOverflow(TraceRecord traceRecord, FlowKeyFrom flowKeyFrom) throws JSONException {
        String flowKey;
        // Refreshes the config if needed before patternMap is read; later steps repeat the call
        // before each read.
        SdkConfigManager.queryIfExpired2();
        if (SdkConfigManager.config.patternMap.isEmpty()) {
            return true;
        }
        switch (flowKeyFrom) {
            case SPAN_NAME:
                // 取括号中的内容作为键值
                flowKey = traceRecord.spanName;
                int openIndex = StringsKt.indexOf(flowKey, '(', 0, false);
                int closeIndex = StringsKt.indexOf(flowKey, ')', 0, false);
                // Uses only the first '(' and the first ')': "send(login)" gives "login", while
                // "(x)" (open paren at index 0) and "a)b(" (open paren last) keep the whole span
                // name as the key.
                if (openIndex > 0 && openIndex < flowKey.length() - 1 && closeIndex > openIndex && closeIndex < flowKey.length()) {
                    String substring = flowKey.substring(openIndex + 1, closeIndex);
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    flowKey = substring;
                    break;
                } else {
                    break;
                }
            case ERROR_CODE:
                // Only ERROR records yield a key, the error code in decimal; any other record
                // passes unchecked.
                if (traceRecord.recordType == UTraceRecordV2.RecordType.ERROR.getValue()) {
                    flowKey = String.valueOf(traceRecord.errorCode);
                    break;
                }
                flowKey = null;
                break;
            case ERROR_INFO:
                String errorInfo = traceRecord.recordType == UTraceRecordV2.RecordType.ERROR.getValue() ? traceRecord.errorInfo : null;
                if (errorInfo == null) {
                    flowKey = null;
                    break;
                }
                SdkConfigManager.queryIfExpired2();
                // 取第一个被异常信息包含的频控键
                Iterator it = SdkConfigManager.config.patternMap.keySet().iterator();
                Object next;
                // Candidates are tried in the map's iteration order; if none matches, the key
                // stays null and the record passes.
                do {
                    if (!it.hasNext()) {
                        next = null;
                        break;
                    }
                    next = it.next();
                } while (!StringsKt.contains(errorInfo, (String) next, false));
                flowKey = (String) next;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        int ordinal = flowKeyFrom.ordinal();
        FlowCtrl flowCtrl = null;
        if (flowKey != null) {
            SdkConfigManager.queryIfExpired2();
            flowCtrl = (FlowCtrl) SdkConfigManager.config.patternMap.get(flowKey);
        }
        if (flowCtrl == null) {
            return true;
        }
        HashMap hashMap = this.flowPoints;
        Object point = hashMap.get(flowKey);
        if (point == null) {
            FlowPoint flowPoint = new FlowPoint();
            flowPoint.window = 0L;
            flowPoint.flow = 0L;
            flowPoint.overflow = false;
            // index records the source of the call that created the point; later calls from other
            // sources do not change it.
            flowPoint.index = ordinal;
            point = flowPoint;
            hashMap.put(flowKey, point);
        }
        FlowPoint flowPoint2 = (FlowPoint) point;
        long currentTimeMillis = System.currentTimeMillis();
        long windowLength = flowCtrl.window;
        // Windows are counted from the epoch: with a 60000 ms window, time 125000 falls in window
        // 2. The first call in a new window resets the count to 1 and passes.
        long currentWindow = currentTimeMillis / windowLength;
        flowKeyFrom.toString();
        flowPoint2.toString();
        flowCtrl.toString();
        if (currentWindow != flowPoint2.window) {
            flowPoint2.window = currentWindow;
            flowPoint2.flow = 1L;
            flowPoint2.overflow = false;
            return true;
        }
        long flow = flowPoint2.flow;
        long maxFlow = flowCtrl.maxFlow;
        // At most maxFlow records pass per window. With maxFlow 3 the counts go 1, 2 and 3, which
        // pass, then 4, which is rejected and sets overflow. After that flow stays above maxFlow,
        // so it is no longer incremented and every call is rejected until the window changes.
        if (flow <= maxFlow) {
            flowPoint2.flow = flow + 1;
            if (flow + 1 <= maxFlow) {
                return true;
            }
        }
        flowPoint2.overflow = true;
        return false;
    }
}

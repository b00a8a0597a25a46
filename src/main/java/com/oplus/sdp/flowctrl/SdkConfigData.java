/*
 * Parses a flow-control policy: an enable flag, a fallback overflow limit, a binding window, an
 * expiry time, and a JSON array of per-pattern rules. The constructor validates each JSON rule and
 * flattens the survivors into patternMap, keyed by pattern string, so lookups need no further
 * parsing. Parsing failures never escape the constructor; they leave patternMap empty. All fields
 * are final and set once in the constructor.
 */
package com.oplus.sdp.flowctrl;

import kotlin.Result;
import com.oplus.sdp.tracking.HashUtils;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.blur.StringLogHelper;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Describe the parsed runtime policy for flow-control and overflow handling for SDK integrations.
 */
public final class SdkConfigData {
    /**
     * Fallback overflow rule with a window of 1000 and the largest long as its limit. The mask
     * constructor uses it when told to default the overflow.
     */
    public static final FlowCtrl DEFAULT_OVERFLOW = new FlowCtrl(1000L, Long.MAX_VALUE);
    public final boolean isEnabled;
    public final FlowCtrl overflow;
    public final String overflowPt;
    public final long bindWindow;
    public final long expireTime;
    /**
     * Maps each pattern string to a FlowCtrl and is derived solely from overflowPt. Patterns from
     * the same rule share one FlowCtrl instance.
     */
    public final HashMap patternMap;

    /**
     * Uses the default value for each argument whose bit is set in {@code mask}.
     */
    public SdkConfigData(boolean isEnabled, FlowCtrl overflow, String overflowPt, long bindWindow, int mask) {
        // Bits: 1 sets isEnabled false, 2 uses DEFAULT_OVERFLOW, 4 uses "[]" for overflowPt, 8
        // sets bindWindow to 3600000, and 16 sets expireTime to one hour after now; without bit 16
        // expireTime is 0. Example: mask 6 keeps isEnabled and bindWindow, uses DEFAULT_OVERFLOW
        // and an empty rule list, and sets expireTime to 0.
        this((mask & 1) != 0 ? false : isEnabled, (mask & 2) != 0 ? DEFAULT_OVERFLOW : overflow, (mask & 4) != 0 ? "[]" : overflowPt, (mask & 8) != 0 ? 3600000L : bindWindow, (mask & 16) != 0 ? System.currentTimeMillis() + 3600000L : 0L);
    }

    public SdkConfigData(boolean isEnabled, FlowCtrl overflow, String overflowPt, long bindWindow, long expireTime) {
        Object failure;
        Intrinsics.checkNotNullParameter(overflow, "overflow");
        Intrinsics.checkNotNullParameter(overflowPt, "overflowPt");
        this.isEnabled = isEnabled;
        this.overflow = overflow;
        this.overflowPt = overflowPt;
        this.bindWindow = bindWindow;
        this.expireTime = expireTime;
        try {
            // A malformed overflowPt throws here, and the catch below turns any Throwable into an
            // empty rule list.
            JSONArray jSONArray = new JSONArray(overflowPt);
            IntRange indices = RangesKt.until(0, jSONArray.length());
            ArrayList arrayList = new ArrayList();
            IntIterator it = indices.iterator();
            while (it.hasNext()) {
                // Non-object entries yield null from optJSONObject and are skipped rather than
                // failing the parse.
                JSONObject optJSONObject = jSONArray.optJSONObject(it.nextInt());
                if (optJSONObject != null) {
                    arrayList.add(optJSONObject);
                }
            }
            ArrayList arrayList2 = new ArrayList();
            for (JSONObject jSONObject : (ArrayList<JSONObject>) arrayList) {
                JSONArray optJSONArray = jSONObject.optJSONArray("pattern");
                List patterns;
                if (optJSONArray == null) {
                    patterns = null;
                } else {
                    IntRange patternIndices = RangesKt.until(0, optJSONArray.length());
                    ArrayList arrayList3 = new ArrayList();
                    patterns = arrayList3;
                    IntIterator it2 = patternIndices.iterator();
                    while (it2.hasNext()) {
                        String optString = optJSONArray.optString(it2.nextInt());
                        if (optString != null) {
                            arrayList3.add(optString);
                        }
                    }
                }
                if (patterns == null) {
                    patterns = CollectionsKt.emptyList();
                }
                // A missing or non-numeric window or max_flow reads as 0 and so fails the check
                // below.
                long optLong = jSONObject.optLong("window");
                long optLong2 = jSONObject.optLong("max_flow");
                FlowCtrlPatterns flowCtrlPatterns = null;
                // A rule is kept only if it has at least one pattern, a window of at least 1000
                // and a max_flow above 0. For example, window 500 or max_flow 0 drops that whole
                // rule without affecting the others.
                if (!patterns.isEmpty() && optLong >= 1000 && optLong2 > 0) {
                    flowCtrlPatterns = new FlowCtrlPatterns(patterns, optLong, optLong2);
                }
                if (flowCtrlPatterns != null) {
                    arrayList2.add(flowCtrlPatterns);
                }
            }
            failure = arrayList2;
        } catch (Throwable th) {
            failure = ResultKt.createFailure(th);
        }
        Throwable exceptionOrNull = (failure instanceof Result.Failure ? ((Result.Failure) failure).exception : null);
        if (exceptionOrNull != null) {
            exceptionOrNull.getMessage();
        }
        // On failure the rules fall back to an empty list, so patternMap ends up empty rather than
        // the constructor throwing.
        if ((failure instanceof Result.Failure)) {
            failure = CollectionsKt.emptyList();
        }
        HashMap hashMap = new HashMap();
        for (FlowCtrlPatterns flowCtrlPatterns2 : (List<FlowCtrlPatterns>) failure) {
            FlowCtrl flowCtrl = new FlowCtrl(flowCtrlPatterns2.window, flowCtrlPatterns2.maxFlow);
            Iterator it3 = flowCtrlPatterns2.patterns.iterator();
            while (it3.hasNext()) {
                // A pattern named by several rules keeps the last rule's limit, since later puts
                // overwrite earlier ones. Example:
                // [{"pattern":["a","b"],"window":2000,"max_flow":5}] maps both a and b to
                // FlowCtrl(2000, 5).
                hashMap.put((String) it3.next(), flowCtrl);
            }
        }
        this.patternMap = hashMap;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SdkConfigData)) {
            return false;
        }
        SdkConfigData sdkConfigData = (SdkConfigData) other;
        if (this.isEnabled != sdkConfigData.isEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.overflow, sdkConfigData.overflow)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.overflowPt, sdkConfigData.overflowPt)) {
            return false;
        }
        if (this.bindWindow != sdkConfigData.bindWindow) {
            return false;
        }
        // patternMap is left out because it is derived from overflowPt, which is compared.
        return this.expireTime == sdkConfigData.expireTime;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.expireTime) + ((Long.hashCode(this.bindWindow) + HashUtils.combineHash(this.overflowPt, (this.overflow.hashCode() + ((this.isEnabled ? 1 : 0) * 31)) * 31, 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SdkConfigData(isEnabled=");
        sb.append(this.isEnabled);
        sb.append(", overflow=");
        sb.append(this.overflow);
        sb.append(", overflowPt=");
        sb.append(this.overflowPt);
        sb.append(", bindWindow=");
        sb.append(this.bindWindow);
        sb.append(", expireTime=");
        return StringLogHelper.appendLongChar(sb, this.expireTime, ')');
    }
}

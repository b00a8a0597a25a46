/*
 * Holds a trace context that adds a span type, a validity flag and a free-form tag to the trace
 * ID, current node and optional parent node kept by UTraceContext. Instances come from the
 * constructors, from the companion's JSON parser, or from an existing legacy context. toJsonString
 * and fromJSONString form a round trip, and toLegacyObj converts back by dropping the three extra
 * fields. equals and hashCode cover all six fields, so two contexts that differ only in tag are
 * distinct.
 */
package com.oplus.utrace.sdk;

import android.util.Log;

import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.cipherio.Preconditions;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.oplus.sdp.util2.StringUtils;
import com.oplus.utrace.lib.NodeID;
import com.oplus.utrace.lib.SpanType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 链路上下文v2
 */
public final class UTraceContextV2 extends UTraceContext {
    /**
     * Shared factory instance; the Companion constructor keeps no state.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Holds the CodeSpans value unless a constructor overwrites it, so the no-argument constructor
     * leaves it at CodeSpans.
     */
    public int spanType = SpanType.CodeSpans.getValue();

    /**
     * Starts at VALID (1); the full constructor replaces it with the passed value.
     */
    public int valid = Valid.VALID.getValue();

    public String tag;

    public UTraceContextV2() {
    }

    /**
     * Each mask bit swaps the passed value for a default: 4 makes parent null, 8 uses CodeSpans,
     * 16 uses VALID, 32 makes tag null. For example, mask 12 keeps valid and tag as passed but
     * sets parent to null and spanType to CodeSpans.
     */
    public UTraceContextV2(String traceId, NodeID current, NodeID parent, int spanType, int valid, String tag, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(traceId, current, (mask & 4) != 0 ? null : parent, (mask & 8) != 0 ? SpanType.CodeSpans.getValue() : spanType, (mask & 16) != 0 ? Valid.VALID.getValue() : valid, (mask & 32) != 0 ? null : tag);
    }

    public UTraceContextV2(String traceId, NodeID current, NodeID parent, int spanType, int valid, String tag) {
        // Field initializers run first, then the checks reject a null traceId or current before
        // any field is stored.
        this();
        Intrinsics.checkNotNullParameter(traceId, "traceID");
        Intrinsics.checkNotNullParameter(current, "current");
        setTraceID$utrace_sdk_release(traceId);
        setCurrent$utrace_sdk_release(current);
        setParent$utrace_sdk_release(parent);
        this.spanType = spanType;
        this.valid = valid;
        this.tag = tag;
    }

    /**
     * 链路状态
     */
    public enum Valid {
        VALID(1),   //链路合法，有效
        INVALID(0); //链路非法， 无效
        private int value;

        Valid(int value) {
            this.value = value;
        }

        public final int getValue() {
            return this.value;
        }

        /**
         * Changes the number held by the shared constant, so every later getValue on it sees the
         * new value, including the defaults used by the constructors and by parsing.
         */
        public final void setValue(int value) {
            this.value = value;
        }
    }

    public final int getSpanType$utrace_sdk_release() {
        return this.spanType;
    }

    public final void setSpanType$utrace_sdk_release(int spanType) {
        this.spanType = spanType;
    }

    public final int getValid$utrace_sdk_release() {
        return this.valid;
    }

    public final void setValid$utrace_sdk_release(int valid) {
        this.valid = valid;
    }

    public final String getTag() {
        return this.tag;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UTraceContextV2)) {
            return false;
        }
        UTraceContextV2 uTraceContextV2 = (UTraceContextV2) obj;
        // Compares the same six fields that hashCode mixes, so equal objects hash alike; parent
        // and tag may be null on either side.
        return Intrinsics.areEqual(getTraceID$utrace_sdk_release(), uTraceContextV2.getTraceID$utrace_sdk_release()) && Intrinsics.areEqual(getCurrent$utrace_sdk_release(), uTraceContextV2.getCurrent$utrace_sdk_release()) && Intrinsics.areEqual(getParent$utrace_sdk_release(), uTraceContextV2.getParent$utrace_sdk_release()) && this.spanType == uTraceContextV2.spanType && this.valid == uTraceContextV2.valid && Intrinsics.areEqual(this.tag, uTraceContextV2.tag);
    }

    @Override
    public int hashCode() {
        // Relies on traceID and current being non-null, as the full constructor checks; a null
        // parent or tag contributes 0.
        int traceIdHash = getTraceID$utrace_sdk_release().hashCode() * 31;
        int currentHash = (getCurrent$utrace_sdk_release().hashCode() + traceIdHash) * 31;
        NodeID parent = getParent$utrace_sdk_release();
        int parentHash = (currentHash + (parent == null ? 0 : parent.hashCode())) * 31;
        int spanTypeHash = StringUtils.hashCombine(this.spanType, parentHash, 31);
        int hashCode = StringUtils.hashCombine(this.valid, spanTypeHash, 31);
        String str = this.tag;
        return hashCode + (str != null ? str.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "UTraceContext(traceID='" + getTraceID$utrace_sdk_release() + "', current=" + getCurrent$utrace_sdk_release() + ", parent=" + getParent$utrace_sdk_release() + ", spanType=" + this.spanType + ", valid=" + this.valid + ", tag=" + ((Object) this.tag) + ')';
    }

    /**
     * Writes current and parent as nested JSON strings. A null parent or tag makes put drop the
     * key, so fromJSONString reads it back as a null parent and an empty tag.
     */
    public final String toJsonString() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("traceID", getTraceID$utrace_sdk_release());
        jSONObject.put("current", getCurrent$utrace_sdk_release().toJsonString());
        NodeID parent$utrace_sdk_release = getParent$utrace_sdk_release();
        jSONObject.put("parent", parent$utrace_sdk_release == null ? null : parent$utrace_sdk_release.toJsonString());
        jSONObject.put("spanType", getSpanType$utrace_sdk_release());
        jSONObject.put("valid", getValid$utrace_sdk_release());
        jSONObject.put("tag", this.tag);
        Preconditions.concat(jSONObject, "toJsonString, ");
        String jSONObject2 = jSONObject.toString();
        Intrinsics.checkNotNullExpressionValue(jSONObject2, "resultJson.toString()");
        return jSONObject2;
    }

    /**
     * Keeps only traceID, current and parent; spanType, valid and tag are lost.
     */
    public final UTraceContext toLegacyObj() {
        return new UTraceContext(getTraceID$utrace_sdk_release(), getCurrent$utrace_sdk_release(), getParent$utrace_sdk_release());
    }

    /**
     * UTraceContextV2的伴生对象
     * 可当做构造UTraceContextV2的工场，提供了两种方式。
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /** JSONObject -> UTraceContextV2 */
        public final UTraceContextV2 fromJSONString(String jsonString) {
            Intrinsics.checkNotNullParameter(jsonString, "jsonString");
            try {
                // Missing keys fall back to defaults: traceID to an empty string, current to a
                // NodeID built from an empty string, spanType to CodeSpans, valid to VALID and tag
                // to an empty string.
                JSONObject jSONObject = new JSONObject(jsonString);
                String traceId = jSONObject.optString("traceID", "");
                NodeID current = new NodeID(jSONObject.optString("current", ""));
                // parent is null only when the key is absent; a key that is present is turned into
                // a NodeID even when its text is empty.
                NodeID parent = jSONObject.has("parent") ? new NodeID(jSONObject.optString("parent", "")) : null;
                int spanType = jSONObject.optInt("spanType", SpanType.CodeSpans.getValue());
                int valid = jSONObject.optInt("valid", Valid.VALID.getValue());
                String tag = jSONObject.optString("tag", "");
                Intrinsics.checkNotNullExpressionValue(traceId, "traceID");
                return new UTraceContextV2(traceId, current, parent, spanType, valid, tag);
            } catch (Throwable th) {
                Throwable failure = th;
                if (failure != null) {
                    String message = Preconditions.concat(failure.getMessage(), "jsonString parse to json error: ");
                    Log.e("UTraceContext", message != null ? message : "");
                }
                return null;
            }
        }

        /** UTraceContext -> UTraceContextV2 */
        public final UTraceContextV2 fromLegacyObj$utrace_sdk_release(UTraceContext uTraceContext) {
            // Wraps a legacy context with default extras: the CodeSpans span type, VALID and a
            // null tag.
            Intrinsics.checkNotNullParameter(uTraceContext, "legacy");
            return new UTraceContextV2(uTraceContext.getTraceID$utrace_sdk_release(), uTraceContext.getCurrent$utrace_sdk_release(), uTraceContext.getParent$utrace_sdk_release(), SpanType.CodeSpans.getValue(), Valid.VALID.getValue(), null);
        }
    }
}

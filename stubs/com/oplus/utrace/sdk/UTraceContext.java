package com.oplus.utrace.sdk;

import com.oplus.utrace.lib.NodeID;

/**
 * Stand-in (uTrace SDK): the first form of a trace context, the trace id with the current and the
 * parent node. UTraceContextV2 extends it with span type, validity and tag.
 */
public class UTraceContext {
    private String traceID;
    private NodeID current;
    private NodeID parent;

    public UTraceContext() {
    }

    public UTraceContext(String traceID, NodeID current, NodeID parent) {
        this.traceID = traceID;
        this.current = current;
        this.parent = parent;
    }

    public final String getTraceID() {
        return traceID;
    }

    public final NodeID getCurrent() {
        return current;
    }

    public final NodeID getParent() {
        return parent;
    }

    public final String getTraceID$utrace_sdk_release() {
        return traceID;
    }

    public final void setTraceID$utrace_sdk_release(String traceID) {
        this.traceID = traceID;
    }

    public final NodeID getCurrent$utrace_sdk_release() {
        return current;
    }

    public final void setCurrent$utrace_sdk_release(NodeID current) {
        this.current = current;
    }

    public final NodeID getParent$utrace_sdk_release() {
        return parent;
    }

    public final void setParent$utrace_sdk_release(NodeID parent) {
        this.parent = parent;
    }
}

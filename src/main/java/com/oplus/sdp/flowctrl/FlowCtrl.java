/*
 * Immutable value pairing a window length with a maximum flow count. SdkConfigData builds one for
 * each configured pattern, plus a shared default. Equality covers both fields, so two rules with
 * the same numbers compare equal.
 */
package com.oplus.sdp.flowctrl;

import com.oplus.sdp.blur.StringLogHelper;

/**
 * Bundle the window interval and maximum flow threshold for a flow-control rule.
 */
public final class FlowCtrl {
    public final long window;
    public final long maxFlow;

    public FlowCtrl(long window, long maxFlow) {
        this.window = window;
        this.maxFlow = maxFlow;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FlowCtrl)) {
            return false;
        }
        FlowCtrl flowCtrl = (FlowCtrl) other;
        if (this.window != flowCtrl.window) {
            return false;
        }
        return this.maxFlow == flowCtrl.maxFlow;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier combination. For window 1 and maxFlow 2, Long.hashCode
        // yields 1 and 2, giving 1*31+2 = 33.
        return Long.hashCode(this.maxFlow) + (Long.hashCode(this.window) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FlowCtrl(window=");
        sb.append(this.window);
        sb.append(", maxFlow=");
        return StringLogHelper.appendLongChar(sb, this.maxFlow, ')');
    }
}

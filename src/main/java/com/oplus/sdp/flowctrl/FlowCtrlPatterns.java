/*
 * Holds one parsed overflow rule: the pattern strings it applies to, plus its window and maxFlow
 * limit. SdkConfigData creates these only for rules with at least one pattern, a window of 1000 or
 * more and a positive maxFlow. It then spreads each rule into per-pattern FlowCtrl entries.
 */
package com.oplus.sdp.flowctrl;

import com.oplus.sdp.blur.StringLogHelper;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Associate a list of patterns with the matching flow-control limit.
 */
public final class FlowCtrlPatterns {
    public final List patterns;
    public final long window;
    public final long maxFlow;

    public FlowCtrlPatterns(List patterns, long window, long maxFlow) {
        this.patterns = patterns;
        this.window = window;
        this.maxFlow = maxFlow;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FlowCtrlPatterns)) {
            return false;
        }
        FlowCtrlPatterns flowCtrlPatterns = (FlowCtrlPatterns) other;
        // Intrinsics.areEqual handles null on either side. Lists compare element by element in
        // order, so the same patterns reordered are unequal.
        if (!Intrinsics.areEqual(this.patterns, flowCtrlPatterns.patterns)) {
            return false;
        }
        if (this.window != flowCtrlPatterns.window) {
            return false;
        }
        return this.maxFlow == flowCtrlPatterns.maxFlow;
    }

    @Override
    public final int hashCode() {
        // Requires non-null patterns, since its hashCode is called directly.
        return Long.hashCode(this.maxFlow) + ((Long.hashCode(this.window) + (this.patterns.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FlowCtrlPt0(patterns=");
        sb.append(this.patterns);
        sb.append(", window=");
        sb.append(this.window);
        sb.append(", maxFlow=");
        return StringLogHelper.appendLongChar(sb, this.maxFlow, ')');
    }
}

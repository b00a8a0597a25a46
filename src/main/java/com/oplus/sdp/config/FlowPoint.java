/*
 * Holds four mutable values (window, flow, overflow flag and index) and treats them as one value.
 * equals compares all four fields, hashCode combines the same four, and toString prints them in a
 * labelled log form.
 */
package com.oplus.sdp.config;

import com.oplus.sdp.blur.StringLogHelper;

public final class FlowPoint {
    public long window;
    public long flow;
    public boolean overflow;
    public int index;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlowPoint)) {
            return false;
        }
        FlowPoint flowPoint = (FlowPoint) obj;
        return this.window == flowPoint.window && this.flow == flowPoint.flow && this.overflow == flowPoint.overflow && this.index == flowPoint.index;
    }

    @Override
    public final int hashCode() {
        int hashCode = Long.hashCode(this.window) * 31;
        long flowValue = this.flow;
        // Uses the usual 31-multiplier chain. Folding flow's high and low 32 bits by XOR gives the
        // same value as Long.hashCode, so objects that are equal always hash alike. Because the
        // fields are mutable, changing one changes the hash.
        int partial = (((hashCode + ((int) (flowValue ^ (flowValue >>> 32)))) * 31) + (this.overflow ? 1 : 0)) * 31;
        return Integer.hashCode(this.index) + partial;
    }

    @Override
    public final String toString() {
        return StringLogHelper.appendIntChar(new StringBuilder("FlowPt(window=").append(this.window).append(", flow=").append(this.flow).append(", isOverflow=").append(this.overflow).append(", idx="), this.index, ')');
    }
}

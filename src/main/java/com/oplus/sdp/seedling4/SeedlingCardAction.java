/*
 * Value object pairing a widget code with an action number and an optional parameter map. equals,
 * hashCode and toString are built from all three fields. Two actions are equal when the codes are
 * equal, the numbers match, and the maps are equal or both null.
 */
package com.oplus.sdp.seedling4;

import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.util2.StringUtils;

import java.util.HashMap;
import java.util.Map;

public final class SeedlingCardAction{

    public final String widgetCode;

    public final int action;

    public final Map param;

    public SeedlingCardAction(String widgetCode, int action, HashMap param) {
        // Throws if widgetCode is null. hashCode relies on this, since it calls
        // widgetCode.hashCode() with no null check.
        Intrinsics.checkNotNull(widgetCode, "widgetCode");
        this.widgetCode = widgetCode;
        this.action = action;
        // The map is kept as passed, not copied, so a caller that later changes it also changes
        // the result of equals and hashCode.
        this.param = param;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof SeedlingCardAction)) {
            return false;
        }

        SeedlingCardAction seedlingCardAction = (SeedlingCardAction) obj;
        if (!Intrinsics.areEqual(this.widgetCode, seedlingCardAction.widgetCode)) {
            return false;
        }

        if (this.action != seedlingCardAction.action) {
            return false;
        }

        return Intrinsics.areEqual(this.param, seedlingCardAction.param);
    }

    public int hashCode() {
        int code = this.widgetCode.hashCode() * 31;
        code = StringUtils.hashCombine(this.action,code,31);
        return code + (this.param == null ? 0 : this.param.hashCode());
    }

    public String toString() {
        return "SeedlingCardAction(widgetCode=" + this.widgetCode + ", action=" + this.action + ", param=" + this.param + ")";
    }
}

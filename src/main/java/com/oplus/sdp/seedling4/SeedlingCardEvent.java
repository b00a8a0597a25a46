/*
 * Value object for a card event: a non-null card, an action number and optional JSON parameters.
 * equals, hashCode and toString are built over all three fields.
 */
package com.oplus.sdp.seedling4;

import com.oplus.pantanal.seedling.bean.SeedlingCard;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.util2.StringUtils;

import org.json.JSONObject;

public final class SeedlingCardEvent {
    public final SeedlingCard card;
    public final int action;
    public final JSONObject params;

    public SeedlingCardEvent(SeedlingCard card, int action, JSONObject params) {
        // Throws if card is null; hashCode calls card.hashCode() without a null check.
        Intrinsics.checkNotNull(card, "card");
        this.card = card;
        this.action = action;
        this.params = params;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof SeedlingCardEvent)) {
            return false;
        }

        SeedlingCardEvent seedlingCardEvent = (SeedlingCardEvent) obj;
        if (!Intrinsics.areEqual(this.card, seedlingCardEvent.card)) {
            return false;
        }

        if (this.action != seedlingCardEvent.action) {
            return false;
        }

        // JSONObject from org.json does not override equals or hashCode, so params match only when
        // both events hold the same instance or both hold null.
        return Intrinsics.areEqual(this.params, seedlingCardEvent.params);
    }

    public int hashCode() {
        int code = this.card.hashCode() * 31;
        code = StringUtils.hashCombine(this.action,code,31);
        return code + (this.params == null ? 0 : this.params.hashCode());
    }

    public String toString() {
        return "SeedlingCardEvent(card=" + this.card + ", action=" + this.action + ", params=" + this.params + ")";
    }
}

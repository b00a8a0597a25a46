/*
 * Supplies one of two analytics objects chosen by a type code fixed at construction: a new
 * AnalyticsListener.Events for code 0, and the result of DefaultPlaybackSessionManager.a() for
 * every other code, negatives included.
 */
package com.oplus.sdp.analytics;

import com.oplus.sdp.function.Supplier2;
import com.oplus.tbl.exoplayer2.analytics.AnalyticsListener;
import com.oplus.tbl.exoplayer2.analytics.DefaultPlaybackSessionManager;

public final class AnalyticsFactory implements Supplier2 {
    public final int factoryType;

    public AnalyticsFactory(int factoryType) {
        this.factoryType = factoryType;
    }

    public final Object get() {
        switch (this.factoryType) {
            case 0:
                return new AnalyticsListener.Events();
            default:
                return DefaultPlaybackSessionManager.a();
        }
    }
}

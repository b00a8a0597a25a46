/*
 * Returns, on each get, the result of one of three OplusTrack calls chosen by type, each given the
 * stored name and value.
 */
package com.oplus.sdp.dispatch;

import com.oplus.statistics.OplusTrack;
import com.oplus.statistics.util.Supplier;

public final class TrackStringSupplier implements Supplier {
    // selects which OplusTrack call produces the value
    public final int type;
    public final String name;
    public final String value;

    public TrackStringSupplier(String name, String value, int type) {
        this.type = type;
        this.name = name;
        this.value = value;
    }

    @Override // com.oplus.statistics.util.Supplier
    public final Object get() {
        switch (this.type) {
            case 0:
                return OplusTrack.i(this.name, this.value);
            case 1:
                return OplusTrack.w(this.name, this.value);
            default:
                // Types other than 0 and 1, such as 2 or -1, reach this call.
                return OplusTrack.a(this.name, this.value);
        }
    }
}

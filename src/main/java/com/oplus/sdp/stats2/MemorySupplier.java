/*
 * Supplier that holds a key, value and exception and passes them to a MemoryPreference call only
 * when get() runs. Kind 0 calls a, and any other kind calls b.
 */
package com.oplus.sdp.stats2;

import com.oplus.statistics.storage.MemoryPreference;
import com.oplus.statistics.util.Supplier;

public final class MemorySupplier implements Supplier {
    public final int kind;
    public final String key;
    public final String value;
    public final NumberFormatException exception;

    public MemorySupplier(String key, String value, NumberFormatException exception, int kind) {
        this.kind = kind;
        this.key = key;
        this.value = value;
        this.exception = exception;
    }

    @Override
    public final Object get() {
        // Only 0 is tested, so every non-zero kind takes the b path.
        switch (this.kind) {
            case 0:
                return MemoryPreference.a(this.key, this.value, this.exception);
            default:
                return MemoryPreference.b(this.key, this.value, this.exception);
        }
    }
}

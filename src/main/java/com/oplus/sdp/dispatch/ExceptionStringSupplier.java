/*
 * Supplies the stored exception's toString text whenever get is called, through the statistics
 * Supplier interface.
 */
package com.oplus.sdp.dispatch;

import com.oplus.statistics.util.Supplier;

public final class ExceptionStringSupplier implements Supplier {
    public final int type;
    public final Exception exception;

    public ExceptionStringSupplier(Exception e, int type) {
        this.type = type;
        this.exception = e;
    }

    @Override // com.oplus.statistics.util.Supplier
    public final Object get() {
        // every type yields the exception text
        return this.exception.toString();
    }
}

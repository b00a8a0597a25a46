/*
 * Supplier tying one RealDataBusPublisher to a mode fixed at construction. Each get passes the
 * publisher to a static RealDataBusPublisher call chosen by the mode and returns that call's
 * result.
 */
package com.oplus.sdp.databus2;

import com.oplus.pantaconnect.sdk.extensions.internal.RealDataBusPublisher;

import java.util.function.Supplier;

public final class PublisherSupplier implements Supplier {
    public final int mode;
    public final RealDataBusPublisher publisher;

    /**
     * The publisher comes first and the mode second, the reverse of the field order.
     */
    public PublisherSupplier(RealDataBusPublisher realDataBusPublisher, int i) {
        this.mode = i;
        this.publisher = realDataBusPublisher;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // Mode 0 releases the publisher; every other value, negatives included, creates it.
        switch (this.mode) {
            case 0:
                RealDataBusPublisher realDataBusPublisher = this.publisher;
                // The Supplier is raw, so callers have to cast the returned object themselves.
                return RealDataBusPublisher.releaseSync(realDataBusPublisher);
            default:
                RealDataBusPublisher realDataBusPublisher2 = this.publisher;
                return RealDataBusPublisher.createPublisherSync(realDataBusPublisher2);
        }
    }
}

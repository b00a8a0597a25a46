package com.oplus.sdp.databus2;

import com.oplus.pantaconnect.sdk.extensions.internal.RealDataBusPublisher;

import java.util.function.Supplier;

public final class PublisherSupplier implements Supplier {
    public final int mode;
    public final RealDataBusPublisher publisher;

    public PublisherSupplier(RealDataBusPublisher realDataBusPublisher, int i) {
        this.mode = i;
        this.publisher = realDataBusPublisher;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // Only mode 0 selects the primary supply; every other value, negatives included, falls
        // through to the secondary supply.
        switch (this.mode) {
            case 0:
                RealDataBusPublisher realDataBusPublisher = this.publisher;
                return RealDataBusPublisher.supplyPrimary(realDataBusPublisher);
            default:
                RealDataBusPublisher realDataBusPublisher2 = this.publisher;
                return RealDataBusPublisher.supplySecondary(realDataBusPublisher2);
        }
    }
}

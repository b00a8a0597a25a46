package com.oplus.sdp.tasks;

import com.oplus.pantaconnect.sdk.extensions.internal.RealDataBusSubscriber;

import java.util.function.Supplier;

/**
 * Defers one call on owner until get(); kind picks it. Kind 2 releases a data-bus subscriber.
 */
public final class IndexedSupplier implements Supplier {
    public final Object owner;
    public final int kind;

    public IndexedSupplier(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 2:
                return RealDataBusSubscriber.releaseSync((RealDataBusSubscriber) this.owner);
            default:
                throw new IllegalArgumentException("kind " + this.kind);
        }
    }
}

package com.oplus.sdp.connect2;

import com.oplus.pantaconnect.sdk.extensions.MessageCallback;
import com.oplus.pantaconnect.sdk.extensions.MessageExtensionCallback;
import com.oplus.pantaconnect.sdk.extensions.PublishEventCallback;
import com.oplus.pantaconnect.sdk.extensions.internal.RealDataBusPublisher;
import com.oplus.pantaconnect.sdk.extensions.internal.RealDataBusSubscriber;

import java.util.function.Supplier;

/**
 * Defers one two-argument call of the data-bus publisher or subscriber until get(); kind picks it
 * and the operands are cast per call, so they must match the chosen kind. Only kinds 3 to 6 are
 * made; kinds 0 to 2, 7 to 9 and the default (the link SDK's own lambdas) are kept in
 * DispatchingSupplierRoles, and here they give null.
 */
public final class DispatchingSupplier implements Supplier {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchingSupplier(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object get() {
        Object object;
        switch (this.kind) {
            case 6: {
                object = RealDataBusSubscriber.subscribeWithExtensionCallback((RealDataBusSubscriber)this.first, (MessageExtensionCallback)this.second);
                return object;
            }
            case 3: {
                object = RealDataBusPublisher.createWithCallback((RealDataBusPublisher)this.first, (PublishEventCallback)this.second);
                return object;
            }
            case 4: {
                object = RealDataBusPublisher.publishSync((RealDataBusPublisher)this.first, (String)this.second);
                return object;
            }
            case 5: {
                object = RealDataBusSubscriber.subscribeWithCallback((RealDataBusSubscriber)this.first, (MessageCallback)this.second);
                return object;
            }
            default:
                return null;
        }
    }
}

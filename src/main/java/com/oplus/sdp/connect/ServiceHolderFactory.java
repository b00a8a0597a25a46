package com.oplus.sdp.connect;

import kotlin.jvm.internal.Lambda;
import com.oplus.sdp.function.Function0;

/**
 * One shared instance, yet invoke builds a new PantaSdkWrapper on every call.
 */
public final class ServiceHolderFactory extends Lambda implements Function0 {
    public static final ServiceHolderFactory INSTANCE = new ServiceHolderFactory();

    @Override // com.oplus.sdp.function.Function0
    public final PantaSdkWrapper invoke() {
        return new PantaSdkWrapper();
    }

    public ServiceHolderFactory() {
        super(0);
    }
}

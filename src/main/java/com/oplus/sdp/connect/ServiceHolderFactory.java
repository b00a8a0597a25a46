/*
 * Shared zero-argument factory; each invoke call builds a new PantaSdkWrapper. INSTANCE holds no
 * wrapper itself, so any reuse depends on the caller keeping the result.
 */
package com.oplus.sdp.connect;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ServiceHolderFactory extends Lambda<PantaSdkWrapper> implements Function0<PantaSdkWrapper> {
    public static final ServiceHolderFactory INSTANCE = new ServiceHolderFactory();

    @Override
    public final PantaSdkWrapper invoke() {
        return new PantaSdkWrapper();
    }

    public ServiceHolderFactory() {
        super(0);
    }
}

package com.oplus.sdp.connect;

import com.oplus.sdp.function.Function0;
import com.oplus.sdp.function.LambdaBase;

/**
 * One shared instance, yet invoke builds a new PantaSdkWrapper on every call.
 */
public final class ServiceHolderFactory extends LambdaBase implements Function0 {
    public static final ServiceHolderFactory INSTANCE = new ServiceHolderFactory();

    @Override // com.oplus.sdp.function.Function0
    public final PantaSdkWrapper invoke() {
        return new PantaSdkWrapper();
    }

    public ServiceHolderFactory() {
        super(0);
    }
}

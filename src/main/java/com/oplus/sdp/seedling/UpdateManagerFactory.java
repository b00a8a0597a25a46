package com.oplus.sdp.seedling;

import com.oplus.sdp.function.Function0;
import com.oplus.sdp.lambda.LambdaBase;

/**
 * Each invoke builds a fresh SeedlingUpdateManager. The shared instance comes from
 * SeedlingUpdateManager.lazyManager, which holds one result.
 */
public final class UpdateManagerFactory extends LambdaBase implements Function0 {
    public static final UpdateManagerFactory INSTANCE = new UpdateManagerFactory();

    public UpdateManagerFactory() {
        super(0);
    }

    @Override
    public final SeedlingUpdateManager invoke() {
        return new SeedlingUpdateManager();
    }
}

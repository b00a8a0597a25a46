/*
 * A zero-argument function object that builds a new SeedlingUpdateManager on each call;
 * SeedlingUpdateManager.instanceDelegate runs it once, lazily, to create the shared instance.
 */
package com.oplus.sdp.seedling;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class UpdateManagerFactory extends Lambda implements Function0 {
    public static final UpdateManagerFactory INSTANCE = new UpdateManagerFactory();

    public UpdateManagerFactory() {
        super(0);
    }

    @Override
    public final SeedlingUpdateManager invoke() {
        return new SeedlingUpdateManager();
    }
}

/*
 * Supplies card executors: each invoke builds a new single-thread executor whose threads come from
 * a NamedThreadFactory labelled "SeedlingSupportCardExecutor", and the shared instance holds no
 * state.
 */
package com.oplus.sdp.seedling3;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import com.oplus.sdp.concurrent.NamedThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SeedlingCardExecutorProvider extends Lambda implements Function0 {
    public static final SeedlingCardExecutorProvider instance = new SeedlingCardExecutorProvider();

    public SeedlingCardExecutorProvider() {
        super(0);
    }

    @Override
    public final ExecutorService invoke() {
        // A new executor per call, so callers wanting one serial queue must keep and reuse the
        // result.
        return Executors.newSingleThreadExecutor(new NamedThreadFactory("SeedlingSupportCardExecutor"));
    }
}

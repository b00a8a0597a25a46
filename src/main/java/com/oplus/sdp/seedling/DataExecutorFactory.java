/*
 * A zero-argument function object whose invoke builds a new single-thread executor.
 * SeedlingUpdateManager wraps the shared INSTANCE in a lazy, so the executor is created once per
 * manager, on first use.
 */
package com.oplus.sdp.seedling;

import kotlin.jvm.internal.Lambda;
import com.oplus.sdp.concurrent.NamedThreadFactory;
import kotlin.jvm.functions.Function0;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DataExecutorFactory extends Lambda implements Function0 {
    public static final DataExecutorFactory INSTANCE = new DataExecutorFactory();

    public DataExecutorFactory() {
        super(0);
    }

    @Override
    public final ExecutorService invoke() {
        // newSingleThreadExecutor runs submitted tasks one at a time, in submission order, on
        // threads from the given factory.
        return Executors.newSingleThreadExecutor(new NamedThreadFactory("SeedlingSupportDataExecutor"));
    }
}

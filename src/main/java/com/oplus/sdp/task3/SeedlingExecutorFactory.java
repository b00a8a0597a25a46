/*
 * Zero-argument factory whose invoke builds a new pool of two fixed threads, using a
 * NamedThreadFactory given the name SeedlingSupportFixedExecutor. SeedlingSupport passes the
 * shared instance to a lazy holder, so the pool is created on first access.
 */
package com.oplus.sdp.task3;


import com.oplus.sdp.concurrent.NamedThreadFactory;
import kotlin.jvm.internal.Lambda;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SeedlingExecutorFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final SeedlingExecutorFactory instance = new SeedlingExecutorFactory();

    public SeedlingExecutorFactory() {
        super(0);
    }

    @Override
    public final ExecutorService invoke() {
        return Executors.newFixedThreadPool(2, new NamedThreadFactory("SeedlingSupportFixedExecutor"));
    }
}

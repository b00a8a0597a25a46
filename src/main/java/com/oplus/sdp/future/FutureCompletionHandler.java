/*
 * Adapts a two-argument callback into one of two completion paths, picked once at construction by
 * an integer kind. apply receives a result and a throwable and forwards both, with the stored
 * target, to FutureKt.
 */
package com.oplus.sdp.future;

import com.oplus.sdp.function.Function2;

import java.util.function.BiFunction;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.future.FutureKt;

public final class FutureCompletionHandler implements BiFunction {
    /**
     * A kind of 0 routes to FutureKt.a with target cast to Function2. Any other value routes to
     * FutureKt.b with target cast to Job.
     */
    public final int kind;
    public final Object target;

    public FutureCompletionHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.function.BiFunction
    public final Object apply(Object result, Object exception) {
        // A target whose runtime type doesn't match the kind fails with ClassCastException here,
        // not at construction. A null exception casts to Throwable without error.
        switch (this.kind) {
            case 0:
                return FutureKt.a((Function2) this.target, result, (Throwable) exception);
            default:
                return FutureKt.b((Job) this.target, result, (Throwable) exception);
        }
    }
}

/*
 * One-argument function that passes its input through a mapper and completes a held future with
 * the mapped value, giving Unit back so it fits Kotlin's Function1 type.
 */
package com.oplus.pantaconnect.sdk.ext;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.concurrent.CompletableFuture;

public final class CompletableFutureExt$map$1 extends Lambda implements Function1 {
    public final CompletableFuture $completableFuture;
    public final Function1 $mapper;

    public CompletableFutureExt$map$1(CompletableFuture completableFuture, Function1 mapper) {
        super(1);
        this.$completableFuture = completableFuture;
        this.$mapper = mapper;
    }

    @Override
    public Object invoke(Object value) {
        completeMapped(value);
        return Unit.INSTANCE;
    }

    public final void completeMapped(Object value) {
        // complete has no effect once the future is already done, so only the first mapped value
        // reaches waiting callers.
        this.$completableFuture.complete(this.$mapper.invoke(value));
    }
}

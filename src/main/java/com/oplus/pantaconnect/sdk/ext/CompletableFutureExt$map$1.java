package com.oplus.pantaconnect.sdk.ext;

import com.oplus.sdp.nh.UnitValue;
import com.oplus.sdp.function.Function1;
import com.oplus.sdp.internal.LambdaBase;

import java.util.concurrent.CompletableFuture;

public final class CompletableFutureExt$map$1 extends LambdaBase implements Function1 {
    public final CompletableFuture $completableFuture;
    public final Function1 $mapper;

    public CompletableFutureExt$map$1(CompletableFuture completableFuture, Function1 function1) {
        super(1);
        this.$completableFuture = completableFuture;
        this.$mapper = function1;
    }

    @Override
    public Object invoke(Object obj) {
        completeMapped(obj);
        return UnitValue.INSTANCE;
    }

    /**
     * complete() has no effect once the future is done, so a second call keeps the first value. A
     * mapper exception propagates and leaves the future incomplete.
     */
    public final void completeMapped(Object obj) {
        this.$completableFuture.complete(this.$mapper.invoke(obj));
    }
}

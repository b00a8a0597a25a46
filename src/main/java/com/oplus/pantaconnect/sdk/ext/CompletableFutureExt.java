/*
 * Helpers over CompletableFuture; asResult blocks on a future and returns a single Object built
 * from either its value or the exception thrown while waiting.
 */
package com.oplus.pantaconnect.sdk.ext;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Result;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import kotlin.jvm.functions.Function1;

import java.util.concurrent.CompletableFuture;

public final class CompletableFutureExt {

    public static final <T, W> CompletableFuture<W> map(final CompletableFuture<T> completableFuture, final Function1<? super T, ? extends W> function1) {
        new CompletableFuture<>();
        // Intrinsics.needClassReification() does not return normally
        Intrinsics.needClassReification();
        throw null;
    }

    public static final <T> Object asResult(CompletableFuture<T> completableFuture) {
        Object result;
        try {
            // get() blocks until the future finishes; cancellation, interruption and exceptional
            // completion all land in the catch below and go to wrapAsFailure instead of
            // propagating.
            result = completableFuture.get();
        } catch (Exception e) {
            result = ConnectPadUtil.wrapAsFailure(e);
        }
        return result;
    }
}

package com.oplus.sdp.connect;

import com.oplus.pantaconnect.sdk.impl.RemoteConnectionImpl;

import java.util.concurrent.CompletableFuture;

/**
 * Not built (README left-out list): the first-commit default of ErrorHandler, moved out so that it
 * compiles. Any kind but 0 hands target, as a CompletableFuture, and obj to RemoteConnectionImpl.h
 * and returns its result: a synthetic lambda static of the link SDK's RemoteConnectionImpl, which
 * is in the tree, left out, and has no such member. Nothing in the tree builds an ErrorHandler of
 * another kind than 0.
 */
final class ErrorHandlerRoles {
    final int kind;
    final Object target;

    ErrorHandlerRoles(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    final Object apply(Object obj) {
        Object obj2 = this.target;
        return RemoteConnectionImpl.h((CompletableFuture) obj2, (Throwable) obj);
    }
}

/*
 * Context with no elements, used as a single shared instance. Other code compares contexts against
 * INSTANCE with ==, so only one instance may be used, which readResolve keeps true after
 * deserialization.
 */
package com.oplus.sdp.coroutines;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

import java.io.Serializable;

public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();
    private static final long serialVersionUID = 0;

    /**
     * Deserialization yields the singleton, so the == INSTANCE checks in plus and ContextCombiner
     * still hold.
     */
    private final Object readResolve() {
        return INSTANCE;
    }

    @Override // com.oplus.sdp.coroutines.CoroutineContext
    public <R> R fold(R r2, Function2<? super R, ? super ContextElement, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        // There is nothing to visit, so the initial value comes back unchanged and the operation
        // never runs.
        return r2;
    }

    @Override // com.oplus.sdp.coroutines.CoroutineContext
    public <E extends ContextElement> E get(ContextKey<E> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return null;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override // com.oplus.sdp.coroutines.CoroutineContext
    public CoroutineContext minusKey(ContextKey<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Removing a key from nothing leaves this same empty instance.
        return this;
    }

    @Override // com.oplus.sdp.coroutines.CoroutineContext
    public CoroutineContext plus(CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Empty is the identity for plus: the other context is returned as it is.
        return context;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}

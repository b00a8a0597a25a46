/*
 * A keyed set of elements that can be folded over, searched, reduced by key and combined with
 * another context.
 */
package com.oplus.sdp.coroutines;

import kotlin.jvm.functions.Function2;

public interface CoroutineContext {
    <R> R fold(R r2, Function2<? super R, ? super ContextElement, ? extends R> function2);

    <E extends ContextElement> E get(ContextKey<E> contextKey);

    CoroutineContext minusKey(ContextKey<?> contextKey);

    CoroutineContext plus(CoroutineContext coroutineContext);
}

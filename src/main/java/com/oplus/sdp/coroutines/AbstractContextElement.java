/*
 * Base for a context element that is also a whole context holding just itself under a fixed key.
 * fold applies the operation to it once, get and minusKey hand the key lookup and removal to
 * static helpers in ConnectPadUtil, and plus merges another context into it with ContextCombiner.
 */
package com.oplus.sdp.coroutines;

import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import kotlin.jvm.functions.Function2;

public abstract class AbstractContextElement implements ContextElement {
    private final ContextKey<?> key;

    public AbstractContextElement(ContextKey<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
    }

    @Override // com.oplus.sdp.coroutines.CoroutineContext
    public <R> R fold(R r2, Function2<? super R, ? super ContextElement, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        // With one element, folding is a single call: the initial value combined with this
        // element.
        return operation.invoke(r2, this);
    }

    @Override // com.oplus.sdp.coroutines.CoroutineContext
    public <E extends ContextElement> E get(ContextKey<E> contextKey) {
        return (E) ConnectPadUtil.filterEntryByKey(this, contextKey);
    }

    @Override // com.oplus.sdp.coroutines.ContextElement
    public ContextKey<?> getKey() {
        return this.key;
    }

    @Override // com.oplus.sdp.coroutines.CoroutineContext
    public CoroutineContext minusKey(ContextKey<?> contextKey) {
        return ConnectPadUtil.getEntryOrEmpty(this, contextKey);
    }

    @Override // com.oplus.sdp.coroutines.CoroutineContext
    public CoroutineContext plus(CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Adding the empty context leaves this element as it is; otherwise each element of the
        // other context is folded onto this one, replacing any entry under the same key.
        return context == EmptyCoroutineContext.INSTANCE ? this : (CoroutineContext) context.fold(this, ContextCombiner.INSTANCE);
    }
}

/*
 * Fold step that plus uses to merge contexts: each element of the added context is folded into the
 * accumulated one in turn.
 */
package com.oplus.sdp.coroutines;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

public final class ContextCombiner extends Lambda<CoroutineContext> implements Function2<CoroutineContext, ContextElement, CoroutineContext> {
    public static final ContextCombiner INSTANCE = new ContextCombiner();

    public ContextCombiner() {
        super(2);
    }

    // Adds the element to the accumulated context, keeping any continuation interceptor last.
    @Override // com.oplus.sdp.function.Function2
    public final CoroutineContext invoke(CoroutineContext acc, ContextElement element) {
        CombinedContext combinedContext;
        Intrinsics.checkNotNullParameter(acc, "acc");
        Intrinsics.checkNotNullParameter(element, "element");
        // An existing entry with the same key is removed first, so the new element replaces it
        // instead of appearing twice.
        CoroutineContext minusKey = acc.minusKey(element.getKey());
        EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.INSTANCE;
        // If nothing else is left, the element itself is the whole context.
        if (minusKey == emptyCoroutineContext) {
            return element;
        }
        ContinuationInterceptorKey continuationInterceptorKey = ContinuationInterceptorKey.KEY;
        ContinuationInterceptor continuationInterceptor = (ContinuationInterceptor) minusKey.get(continuationInterceptorKey);
        if (continuationInterceptor == null) {
            combinedContext = new CombinedContext(minusKey, element);
        } else {
            CoroutineContext minusKey2 = minusKey.minusKey(continuationInterceptorKey);
            combinedContext = minusKey2 == emptyCoroutineContext ? new CombinedContext(element, continuationInterceptor) : new CombinedContext(new CombinedContext(minusKey2, element), continuationInterceptor);
        }
        return combinedContext;
    }
}

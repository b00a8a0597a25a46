package com.oplus.sdp.coroutines;

import com.oplus.sdp.cipherio.Preconditions;
import com.oplus.sdp.function.Function2;
import com.oplus.sdp.internal.LambdaBase;

public final class ContextCombiner extends LambdaBase implements Function2<CoroutineContext, ContextElement, CoroutineContext> {
    public static final ContextCombiner INSTANCE = new ContextCombiner();

    public ContextCombiner() {
        super(2);
    }

    // Adds the element to the accumulated context, keeping any continuation interceptor last.
    @Override // com.oplus.sdp.function.Function2
    public final CoroutineContext invoke(CoroutineContext acc, ContextElement element) {
        CombinedContext combinedContext;
        Preconditions.checkNotNullParameter(acc, "acc");
        Preconditions.checkNotNullParameter(element, "element");
        // Drops any element under the same key, so the new element replaces it instead of
        // duplicating it.
        CoroutineContext minusKey = acc.minusKey(element.getKey());
        EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.INSTANCE;
        // Nothing else remains, so the element alone becomes the result.
        if (minusKey == emptyCoroutineContext) {
            return element;
        }
        ContinuationInterceptorKey continuationInterceptorKey = ContinuationInterceptorKey.KEY;
        ContinuationInterceptor continuationInterceptor = (ContinuationInterceptor) minusKey.get(continuationInterceptorKey);
        if (continuationInterceptor == null) {
            combinedContext = new CombinedContext(minusKey, element);
        } else {
            // The interceptor is taken out here and put back outermost below.
            CoroutineContext minusKey2 = minusKey.minusKey(continuationInterceptorKey);
            // Resulting order is rest, then element, then interceptor. When rest is empty, it is
            // just element, then interceptor.
            combinedContext = minusKey2 == emptyCoroutineContext ? new CombinedContext(element, continuationInterceptor) : new CombinedContext(new CombinedContext(minusKey2, element), continuationInterceptor);
        }
        return combinedContext;
    }
}

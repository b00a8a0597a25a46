/*
 * A context element that can wrap continuations and release the wrapped ones again.
 */
package com.oplus.sdp.coroutines;

public interface ContinuationInterceptor extends ContextElement {
    int MARKER = 0;

    Continuation<Object> interceptContinuation(Continuation<Object> continuation);

    void releaseInterceptedContinuation(Continuation<?> continuation);
}

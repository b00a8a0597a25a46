/*
 * A callback that holds a context and is resumed with a result object.
 */
package com.oplus.sdp.coroutines;

public interface Continuation<T> {
    CoroutineContext getContext();

    void resumeWith(Object result);
}

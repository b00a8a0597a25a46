/*
 * The single shared key under which a continuation interceptor is stored and looked up.
 */
package com.oplus.sdp.coroutines;

public final class ContinuationInterceptorKey implements ContextKey<ContinuationInterceptor> {
    public static final ContinuationInterceptorKey KEY = new ContinuationInterceptorKey();
}

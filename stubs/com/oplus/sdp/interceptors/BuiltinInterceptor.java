package com.oplus.sdp.interceptors;

import com.oplus.sdp.common2.InterceptorChain;
import com.oplus.sdp.epona.ResultListener;

/**
 * Stand-in (Epona IPC SDK): the built-in interceptors (kind 0 caller check, 1 local components, 2
 * remote components). This process registers no component and reaches no remote one, so each
 * hands the call on.
 */
public final class BuiltinInterceptor implements ResultListener {
    public final int kind;

    public BuiltinInterceptor(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResult(InterceptorChain chain) {
        chain.proceed();
    }
}

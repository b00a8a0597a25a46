/*
 * Passes a request through a list of interceptors. proceed hands the interceptor at index a new
 * chain set one step later, and that interceptor continues by calling proceed on it. Once the
 * index reaches the list size, the callback gets an error response instead. With two interceptors,
 * node 0 calls interceptor 0 with node 1, node 1 calls interceptor 1 with node 2, and node 2
 * reports "component#action cannot be proceeded".
 */
package com.oplus.sdp.common2;

import com.oplus.epona.Call;
import com.oplus.epona.Request;
import com.oplus.epona.Response;
import com.oplus.sdp.epona.ResultListener;

import java.util.List;

public final class InterceptorChain {
    public final Call.Callback callback;
    public final List<ResultListener> interceptors;
    public final int index;
    public final Request request;
    public final boolean async;

    public final void proceed() {
        int size = this.interceptors.size();
        int current = this.index;
        if (current >= size) {
            Request request = this.request;
            this.callback.onReceive(Response.m(request.getComponentName() + "#" + request.getActionName() + " cannot be proceeded"));
            return;
        }
        // Each step builds a fresh node instead of advancing this one, so every field stays final
        // and calling proceed twice on one node reaches the same interceptor twice.
        InterceptorChain next = new InterceptorChain(this.interceptors, current + 1, this.request, this.callback, this.async);
        ((ResultListener) this.interceptors.get(current)).onResult(next);
    }

    public InterceptorChain(List<ResultListener> list, int position, Request request, Call.Callback callback, boolean isAsync) {
        this.interceptors = list;
        this.index = position;
        this.request = request;
        this.callback = callback;
        this.async = isAsync;
    }
}

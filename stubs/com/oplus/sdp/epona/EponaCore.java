package com.oplus.sdp.epona;

import com.oplus.epona.Response;
import com.oplus.sdp.common2.InterceptorChain;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in (Epona IPC SDK): the process's call router. It holds the interceptors an app adds and
 * the final one, which answers every call that no interceptor served: no other app here provides
 * the component.
 */
public final class EponaCore {
    private static final EponaCore INSTANCE = new EponaCore();

    public final List<ResultListener> interceptors = new CopyOnWriteArrayList<>();

    public final ResultListener finalInterceptor = chain -> chain.callback.onReceive(
            Response.m(chain.request.getComponentName() + "#" + chain.request.getActionName() + " not found"));

    private EponaCore() {
    }

    public static EponaCore instance() {
        return INSTANCE;
    }
}

package com.oplus.sdp.interceptors;

import android.os.RemoteException;

import com.oplus.epona.IRemoteTransfer;
import com.oplus.epona.ITransferCallback;
import com.oplus.epona.Response;
import com.oplus.epona.ipc.local.RemoteTransfer;
import com.oplus.sdp.common2.InterceptorChain;
import com.oplus.sdp.epona.ResultListener;

/**
 * Stand-in (Epona IPC SDK): the built-in interceptors (kind 0 caller check, 1 local components, 2
 * remote components). This process registers no component of its own, so kinds 0 and 1 hand the
 * call on; kind 2 hands a call to a component another process serves (found through
 * RemoteTransfer) to that process, synchronously or with a callback for each answer, and any other
 * call on.
 */
public final class BuiltinInterceptor implements ResultListener {
    public final int kind;

    public BuiltinInterceptor(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResult(InterceptorChain chain) {
        IRemoteTransfer remote = kind == 2 ? RemoteTransfer.b_3.find(chain.request.getComponentName()) : null;
        if (remote == null) {
            chain.proceed();
            return;
        }
        try {
            if (chain.async) {
                remote.transfer(chain.request, new ITransferCallback.Stub() {
                    @Override
                    public void onReceive(Response response) {
                        chain.callback.onReceive(response);
                    }
                });
            } else {
                chain.callback.onReceive(remote.execute(chain.request));
            }
        } catch (RemoteException e) {
            chain.callback.onReceive(Response.m(e.getMessage()));
        }
    }
}

/*
 * Receives the binding callbacks for the trace service and turns each into a task on
 * TraceProxy.executor. A connect submits a DispatchRunnable holding the binder's IUTraceInterface;
 * a null binding and a disconnect each submit an ActionRunnable with its own argument. Connect and
 * disconnect are also logged with the current process name.
 */
package com.oplus.sdp.config;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.oplus.sdp.deviceutil.DeviceUtil;
import com.oplus.sdp.floatwindow.ActionRunnable;
import com.oplus.sdp.task4.DispatchRunnable;
import com.oplus.utrace.lib.IUTraceInterface;
import com.oplus.utrace.sdk.UTraceApp;
import com.oplus.utrace.sdk.internal.TraceProxy;

public final class UTraceServiceConnection implements ServiceConnection {
    @Override // android.content.ServiceConnection
    public final void onNullBinding(ComponentName componentName) {
        // The interface's default behaviour runs first, and then the task is queued.
        ServiceConnection.super.onNullBinding(componentName);
        TraceProxy.executor.submit(new ActionRunnable(9));
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        String name = String.valueOf(componentName);
        UTraceApp.getContext$utrace_sdk_release();
        String message = "onServiceConnected() name=" + name + " proc=" + DeviceUtil.getProcessName();
        Log.i("UTrace.Sdk.Manager", message == null ? "" : message);
        // asInterface returns a proxy for a remote binder, or the local object when the service
        // runs in the same process. The result is only handed on to the executor.
        IUTraceInterface traceInterface = IUTraceInterface.Stub.asInterface(iBinder);
        TraceProxy.executor.submit(new DispatchRunnable(traceInterface, 21));
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        UTraceApp.getContext$utrace_sdk_release();
        String message = "onServiceDisconnected: Trigger onServiceDisconnected function (proc=" + DeviceUtil.getProcessName() + ")";
        Log.i("UTrace.Sdk.Manager", message == null ? "" : message);
        TraceProxy.executor.submit(new ActionRunnable(10));
    }
}

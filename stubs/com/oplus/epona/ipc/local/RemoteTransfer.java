package com.oplus.epona.ipc.local;

import android.os.IBinder;

import com.oplus.epona.IRemoteTransfer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the IPC SDK's transfer of calls to another process; b_3 is the one instance. It
 * keeps the transfer binders of the components that other processes (the system) serve, as they
 * are made known to this process.
 */
public final class RemoteTransfer {
    public static final RemoteTransfer b_3 = new RemoteTransfer();

    private final Map<String, IBinder> remotes = new ConcurrentHashMap<>();

    private RemoteTransfer() {
    }

    /** Another process serves componentName through this transfer binder. */
    public void register(String componentName, IBinder transfer) {
        remotes.put(componentName, transfer);
    }

    /** The transfer of the process that serves componentName, or null when none does. */
    public IRemoteTransfer find(String componentName) {
        IBinder binder = componentName == null ? null : remotes.get(componentName);
        return binder == null ? null : IRemoteTransfer.Stub.asInterface(binder);
    }
}

/*
 * Passes service bind callbacks into a RemovableAppController. On connect it wraps the binder as
 * an IRemovableApp, stores it on the controller, sets the connected and bound flags and notifies
 * the controller's listener if one is set. On disconnect it clears both flags and leaves the
 * stored service reference as it was.
 */
package com.oplus.sdp.removableapp;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.oplus.exsystemservice.removableapp.aidl.IRemovableApp;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.dialog2.PadConnectLog;

public final class RemovableAppConnection implements ServiceConnection {
    public final RemovableAppController controller;

    public RemovableAppConnection(RemovableAppController removableAppController) {
        this.controller = removableAppController;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // Kotlin null checks throw if either argument is null, before any controller state
        // changes.
        Intrinsics.checkNotNullParameter(componentName, "name");
        Intrinsics.checkNotNullParameter(iBinder, "service");
        PadConnectLog.logDebug("RemovableAppController", "onServiceConnected");
        IRemovableApp asInterface = IRemovableApp.Stub.asInterface(iBinder);
        RemovableAppController removableAppController = this.controller;
        removableAppController.service = asInterface;
        // Both flags are set before the listener runs, so the listener sees the controller as
        // connected.
        removableAppController.connected = true;
        removableAppController.bound = true;
        RemovableAppListener listener = removableAppController.listener;
        if (listener != null) {
            listener.onConnected();
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        PadConnectLog.logDebug("RemovableAppController", "onServiceDisconnected");
        RemovableAppController removableAppController = this.controller;
        removableAppController.connected = false;
        removableAppController.bound = false;
        // A disconnect is only logged here; the listener is not called.
        if (removableAppController.listener != null) {
            PadConnectLog.logDebug("RemovableAppManager", "restoreApp -> onClose");
        }
    }
}
